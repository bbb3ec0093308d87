/*
 * A listener told when the ad closes, and a static isShowing flag that starts false.
 */
package appopen

interface AppOpenListener {
    fun onClosed()
}

object AppOpenState {
    @JvmField var isShowing = false
}
