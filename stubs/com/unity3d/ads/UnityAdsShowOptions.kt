// Stand-in for the Unity Ads SDK's show options.
package com.unity3d.ads

class UnityAdsShowOptions : UnityAdsLoadOptions()
