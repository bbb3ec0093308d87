// Stand-in for the Pangle SDK's native ad: every load reports no fill (Pangle's code 20001).
package com.bytedance.sdk.openadsdk.api.nativeAd

import com.bytedance.sdk.openadsdk.api.PangleAd

interface PAGNativeAd : PangleAd {
    val title: String?
    val description: String?
    val buttonText: String?
    val iconUrl: String?

    companion object {
        @JvmStatic
        fun loadAd(placementId: String, request: PAGNativeRequest, listener: PAGNativeAdLoadListener) {
            // Fails before returning, whereas Pangle's loadAd fetches an ad first.
            listener.onError(20001, "No fill")
        }
    }
}
