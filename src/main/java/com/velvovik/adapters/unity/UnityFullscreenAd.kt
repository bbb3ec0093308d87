/*
 * Loads and shows a Unity Ads fullscreen ad for one placement and turns its load, show and
 * completion callbacks into base-class events. Each load draws a fresh UUID as creativeIdentifier.
 * That UUID is passed as the object id to both the load and the later show, so a show carries the
 * id of the most recent load.
 */
package com.velvovik.adapters.unity

import android.app.Activity
import com.velvovik.mediation.FullscreenAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsLoadOptions
import com.unity3d.ads.UnityAdsShowOptions
import java.util.UUID

internal class UnityFullscreenAd(placementId: String) :
    FullscreenAd(placementId)
    , IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun onRequestMainThread() {
        creativeIdentifier = UUID.randomUUID().toString()
        val adsLoadOptions = UnityAdsLoadOptions().apply { setObjectId(creativeIdentifier) }
        UnityAds.load(placementId, adsLoadOptions, this)
    }

    override fun showAd(activity: Activity) {
        // A finishing activity fails the show at once, without calling the SDK.
        if (activity.isFinishing) {
            onAdFailedToShow(Error("Target activity is finishing"))
        } else {
            val options = UnityAdsShowOptions().apply { setObjectId(creativeIdentifier) }
            UnityAds.show(activity, placementId, options, this)
        }
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?
    ) {
        // NO_FILL and TIMEOUT report codes 3 and 2 with no message. INVALID_ARGUMENT keeps the SDK
        // message with code 6, and anything else, null included, reports code 0.
        if (error == UnityAds.UnityAdsLoadError.NO_FILL) {
            onAdFailedToLoad(3)
        } else if (error == UnityAds.UnityAdsLoadError.INVALID_ARGUMENT) {
            onAdFailedToLoad(message, 6)
        } else if (error == UnityAds.UnityAdsLoadError.INITIALIZE_FAILED) {
            onAdFailedToLoad("Not initialized", 0)
        } else if (error == UnityAds.UnityAdsLoadError.TIMEOUT) {
            onAdFailedToLoad(2)
        } else {
            onAdFailedToLoad(message, 0)
        }
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        // Callbacks for another placement, with null fields, or with TIMEOUT or INTERNAL_ERROR are
        // dropped.
        if (placementId != this.placementId || error == null || message == null
            || error == UnityAds.UnityAdsShowError.TIMEOUT
            || error == UnityAds.UnityAdsShowError.INTERNAL_ERROR) return

        // NO_CONNECTION fails as an Error. Other errors fail as an Exception unless the message
        // contains "Show Invocation Timeout".
        if (error == UnityAds.UnityAdsShowError.NO_CONNECTION) {
            onAdFailedToShow(Error(message))
        } else if (message.indexOf("Show Invocation Timeout") < 0) {
            onAdFailedToShow(Exception(message))
        }
    }

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        // onAdCompleted fires only for COMPLETED, while onAdClosed follows every show completion.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            onAdCompleted()
        }
        onAdClosed()
    }
}
