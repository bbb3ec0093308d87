/*
 * An AdsManager that does nothing: it reports its id, answers false to both queries, and
 * showInterstitial ignores the activity it is given.
 */
package ads

import android.app.Activity

// Stands where ads must not run (a second process, an invalid id): nothing is ever ready or shown.
class InactiveAdsManager(private val managerId: String) : AdsManager {
    override fun getManagerId(): String = managerId
    override fun isInterstitialReady(): Boolean = false
    override fun isFullscreenAdVisible(): Boolean = false
    override fun showInterstitial(activity: Activity) {}
}
