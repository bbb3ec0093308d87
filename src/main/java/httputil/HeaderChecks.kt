/*
 * Both checks throw IllegalArgumentException giving the offending character's code and index.
 */
package httputil

/** Checks that a header's name and value hold only the characters HTTP allows. */
object HeaderChecks {
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        // Names allow visible ASCII only, so space and tab fail.
        name.forEachIndexed { i, c ->
            require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} at $i in header name: $name" }
        }
    }

    @JvmStatic
    fun checkValue(value: String, name: String) {
        // Values also allow space and tab; an empty value passes.
        value.forEachIndexed { i, c ->
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} at $i in $name value" }
        }
    }
}
