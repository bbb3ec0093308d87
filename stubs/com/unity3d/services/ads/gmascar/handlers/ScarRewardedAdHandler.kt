// Stand-in for the Unity Ads SDK's Google (SCAR) rewarded handler.
package com.unity3d.services.ads.gmascar.handlers

interface ScarRewardedAdHandler
