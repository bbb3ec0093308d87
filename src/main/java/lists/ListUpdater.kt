/*
 * Forwards new items to a stored function through a static helper callable from Java.
 */
package lists

/** Receives a list's new items. */
class ListUpdater(private val onItems: (List<Any?>) -> Unit) {
    companion object {
        @JvmStatic
        fun updateItems(updater: ListUpdater, items: List<Any?>) = updater.onItems(items)
    }
}
