// Stand-in for the Unity Ads SDK's Google (SCAR) banner handler.
package com.unity3d.services.ads.gmascar.handlers

interface ScarBannerAdHandler
