/*
 * matches ignores both arguments and always returns false, so every check through it fails.
 */
package util

/** Optional behaviours by group and flag; none is switched on in this app. */
object Features {
    @JvmStatic
    fun matches(group: Int, flag: Int) = false
}
