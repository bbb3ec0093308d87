// Stand-in for the Unity Ads SDK's load listener.
package com.unity3d.ads

interface IUnityAdsLoadListener {
    /**
     * Unity's listener also has onUnityAdsAdLoaded.
     */
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}
