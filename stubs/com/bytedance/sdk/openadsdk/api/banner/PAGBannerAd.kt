// Stand-in for the Pangle SDK's banner: every load reports no fill (Pangle's code 20001).
package com.bytedance.sdk.openadsdk.api.banner

import android.view.View
import com.bytedance.sdk.openadsdk.api.PangleAd

interface PAGBannerAd : PangleAd {
    val bannerView: View?

    fun setAdInteractionListener(listener: PAGBannerAdInteractionListener?)

    fun destroy()

    companion object {
        @JvmStatic
        fun loadAd(placementId: String, request: PAGBannerRequest, listener: PAGBannerAdLoadListener) {
            // Fails before returning, whereas Pangle's loadAd fetches an ad first.
            listener.onError(20001, "No fill")
        }
    }
}
