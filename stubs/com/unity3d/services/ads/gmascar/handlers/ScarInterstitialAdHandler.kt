// Stand-in for the Unity Ads SDK's Google (SCAR) interstitial handler.
package com.unity3d.services.ads.gmascar.handlers

interface ScarInterstitialAdHandler
