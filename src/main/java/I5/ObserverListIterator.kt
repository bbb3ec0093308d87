/*
 * The copy is made at construction, so changes made after that, even before the first next, go
 * unseen by this walk.
 */
package I5

/** Walks an observer list over a copy, so observers may change the list while it is walked. */
class ObserverListIterator(list: ObserverList) : Iterator<Any?> {
    private val items = ArrayList(list.observers).iterator()

    override fun hasNext() = items.hasNext()

    override fun next(): Any? = items.next()
}
