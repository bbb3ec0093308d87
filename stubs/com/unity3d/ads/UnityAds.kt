// Stand-in for the Unity Ads SDK: every load reports no fill, every show reports not ready.
package com.unity3d.ads

import android.app.Activity

object UnityAds {
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    @JvmStatic
    fun load(placementId: String, options: UnityAdsLoadOptions, listener: IUnityAdsLoadListener) {
        // Fails before returning, whereas Unity Ads loads asynchronously.
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill")
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        // Never shows; Unity Ads plays a loaded ad instead.
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not ready")
    }
}
