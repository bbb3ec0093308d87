package collections

import result.NamedColor

object ArrayHelpers {
    @JvmStatic
    fun contains(array: Array<String>, value: String): Boolean = value in array
}

object CollectionHelpers {
    /** A collection's size, otherwise the default. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = (iterable as? Collection<*>)?.size ?: default
}

object ListHelpers {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}

object MapHelpers {
    @JvmStatic
    fun mapOfPair(pair: NamedColor): Map<Any?, Any?> = mapOf(pair.first to pair.second)
}
