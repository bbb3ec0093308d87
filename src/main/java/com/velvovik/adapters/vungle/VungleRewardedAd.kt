/*
 * Loads a Vungle rewarded ad through the fullscreen base class it extends, with this class as the
 * ad listener; the reward callback is reported to the base as completion.
 */
package com.velvovik.adapters.vungle

import com.velvovik.adapters.mintegral.MintegralFullscreenAd
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener

internal class VungleRewardedAd(
    placement: String,
    userID: String
) : MintegralFullscreenAd(placement, userID), RewardedAdListener {

    override fun requestAd() {
        // The application context is used, and the user ID is set only when it is not empty. load
        // receives the ad markup as a nullable string, and the ad object is stored as loadedAd
        // right after loading starts.
        RewardedAd(context.applicationContext, placementId).apply {
            adListener = this@VungleRewardedAd
            if (userID.isNotEmpty()) {
                setUserId(userID)
            }
            load(adMarkup as String?)
            loadedAd = this
        }
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        onAdCompleted()
    }
}
