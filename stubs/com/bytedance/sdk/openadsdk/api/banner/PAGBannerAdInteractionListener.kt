// Stand-in for the Pangle SDK's banner interaction listener.
package com.bytedance.sdk.openadsdk.api.banner

interface PAGBannerAdInteractionListener {
    fun onAdShowed()

    fun onAdDismissed()
}
