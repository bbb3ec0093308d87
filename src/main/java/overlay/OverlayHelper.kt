/*
 * Declares a single-method callback, usable as a Kotlin lambda, that takes nothing and returns
 * nothing.
 */
package overlay

/** What runs when the overlay-permission screen returns to the main screen. */
fun interface OverlayHelper {
    fun onResult()
}
