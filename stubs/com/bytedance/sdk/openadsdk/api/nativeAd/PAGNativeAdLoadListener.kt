// Stand-in for the Pangle SDK's native load listener.
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdLoadListener {
    fun onError(code: Int, message: String?)

    fun onAdLoaded(ad: PAGNativeAd?)
}
