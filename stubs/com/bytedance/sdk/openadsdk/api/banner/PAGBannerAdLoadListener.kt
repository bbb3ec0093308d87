// Stand-in for the Pangle SDK's banner load listener.
package com.bytedance.sdk.openadsdk.api.banner

interface PAGBannerAdLoadListener {
    fun onError(code: Int, message: String?)

    fun onAdLoaded(banner: PAGBannerAd?)
}
