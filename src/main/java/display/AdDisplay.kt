/*
 * Holds one ad to show later; the Ad interface needs an Activity only at show time.
 */
package display

import android.app.Activity

/** An ad waiting to be shown on an activity. */
class AdDisplay(@JvmField val ad: Ad) {
    interface Ad {
        fun show(activity: Activity)
    }
}
