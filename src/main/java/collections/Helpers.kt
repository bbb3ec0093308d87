/*
 * sizeOrDefault never iterates: any Iterable that is not a Collection gets the default. mapOfPair
 * gives a one-entry map.
 */
package collections

import result.NamedColor

object CollectionHelpers {
    /** A collection's size, otherwise the default. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = (iterable as? Collection<*>)?.size ?: default
}

object MapHelpers {
    @JvmStatic
    fun mapOfPair(pair: NamedColor): Map<Any?, Any?> = mapOf(pair.first to pair.second)
}
