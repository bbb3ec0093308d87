/*
 * Declares a single-method callback, usable as a Kotlin lambda, that receives a page width as an
 * Int.
 */
package pager

fun interface PageWidthHandler {
    fun invoke(width: Int)
}
