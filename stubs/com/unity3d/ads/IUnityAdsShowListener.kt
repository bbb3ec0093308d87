// Stand-in for the Unity Ads SDK's show listener.
package com.unity3d.ads

interface IUnityAdsShowListener {
    /**
     * Unity's listener also has onUnityAdsShowStart and onUnityAdsShowClick.
     */
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)

    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}
