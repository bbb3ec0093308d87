/*
 * invoke does nothing for any kind, so closing the paywall leaves the main screen as it is.
 */
package callbacks

import com.gardalio.headshot.ui.activities.main.MainActivity

/** Kind 3: runs when the paywall shown at start closes; the main screen is already in place. */
class ActivityAction(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {}
}
