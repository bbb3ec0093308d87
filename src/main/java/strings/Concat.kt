/*
 * Static string joins of three or five parts, in argument order.
 */
package strings

object Concat {
    @JvmStatic
    fun join3(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun join5(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e
}
