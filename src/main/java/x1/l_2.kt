/*
 * Holds a nested Range in field a, which holds a single Int in field b.
 */
package x1

/** An entry kept in order of its range's position, a.b. */
class l_2(@JvmField val a: Range) {
    class Range(@JvmField val b: Int)
}
