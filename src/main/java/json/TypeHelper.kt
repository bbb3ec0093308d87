/*
 * Exact type tests: INT rejects Long and Double and DOUBLE rejects Int, so a converter must
 * produce the very type its helper checks.
 */
package json

/** Tells whether a converted value has the type a field expects. */
fun interface TypeHelper {
    fun isTypeValid(value: Any): Boolean
}

object TypeHelpers {
    @JvmField val BOOLEAN = TypeHelper { it is Boolean }
    @JvmField val INT = TypeHelper { it is Int }
    @JvmField val DOUBLE = TypeHelper { it is Double }
    @JvmField val STRING = TypeHelper { it is String }
}
