/*
 * Exposes checkParameterNotNull as a static Utils.throwIfParamNull call, so Java callers need no
 * INSTANCE.
 */
package app.util

/** The functions of Utils.kt as other files call them, as Utils.x. */
object Utils {
    @JvmStatic
    fun throwIfParamNull(nonNullFlag: Int, paramName: String) = checkParameterNotNull(nonNullFlag, paramName)
}
