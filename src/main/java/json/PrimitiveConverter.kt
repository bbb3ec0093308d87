/*
 * Each converter accepts any Number and truncates where needed: TO_INT turns 2.9 into 2, and
 * TO_BOOLEAN turns 1.9 into true because it truncates to 1 first.
 */
package json

/** Converters from JSON values; a value of another kind gives null. */
object PrimitiveConverter {
    @JvmField val TO_DOUBLE: (Any?) -> Any? = { (it as? Number)?.toDouble() }
    @JvmField val TO_INT: (Any?) -> Any? = { (it as? Number)?.toInt() }

    /** true and false, or the numbers 1 and 0. */
    @JvmField val TO_BOOLEAN: (Any?) -> Any? = {
        when (it) {
            is Boolean -> it
            is Number -> when (it.toInt()) { 1 -> true; 0 -> false; else -> null }
            else -> null
        }
    }
}
