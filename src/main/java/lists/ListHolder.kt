/*
 * Wraps a listener that exposes the current items as a read-only property.
 */
package lists

/** Holds a list whose items come from its listener. */
class ListHolder(@JvmField val listener: Listener) {
    interface Listener {
        val items: List<Any?>
    }
}
