/*
 * Wraps a scope name; toString returns the text unchanged.
 */
package scope

/** Names a scope; its text is its value. */
class Qualifier(val value: String) {
    override fun toString() = value
}
