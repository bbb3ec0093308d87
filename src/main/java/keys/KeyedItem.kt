/*
 * Anything that reports a string key for itself.
 */
package keys

interface KeyedItem {
    fun key(): String
}
