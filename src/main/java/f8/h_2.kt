/*
 * Holds a single mutable boolean, k, which is false until set.
 */
package f8

/** A stream that k marks as closed. */
class h_2 {
    @JvmField
    var k = false
}
