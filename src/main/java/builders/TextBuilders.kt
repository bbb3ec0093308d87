/*
 * startWith("ab", "c") returns a new builder holding "abc", open for more appends.
 */
package builders

object TextBuilders {
    @JvmStatic
    fun startWith(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
