/*
 * A node holding a value and a link to another node, both null until set.
 */
package helpers

/** One value in a chain of values that a toString helper prints. */
class ValueHolder(kind: Int, marker: Char) {
    @JvmField
    var value: Any? = null
    @JvmField
    var next: ValueHolder? = null
}
