/*
 * Entries are kept in access order: with capacity 2, putting a, putting b, reading a and then
 * putting c drops b.
 */
package cache

/** Keeps the capacity most recently used entries. */
class CapacityCache(private val capacity: Int) : LinkedHashMap<Any, Any>(capacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any>?): Boolean = size > capacity
}
