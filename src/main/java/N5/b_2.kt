package N5

import I5.C_2

/**
 * Resolves expressions over variables: g maps a variable to the expressions depending on it, f
 * holds each expression's cached value, h each expression's observers.
 */
class b_2 {
    @JvmField
    val g = HashMap<String, Set<String>>()
    @JvmField
    val f = HashMap<String, Any?>()
    @JvmField
    val h = HashMap<String, C_2>()
}
