/*
 * Requests a Pangle native ad, keeps the loaded object, and posts a loading task to the main
 * handler to build the view. getView returns the view that task stores, which is null until then.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.velvovik.adapters.exchange.rendering.loading.LoadingTask
import com.velvovik.mediation.BannerAd
import com.velvovik.sdk.base.ThreadHelper

/** A Pangle native ad shown in a banner slot; its view is built on the main thread (LoadingTask 9). */
internal class PangleNativeAdapter(placementId: String) : BannerAd(placementId), PAGNativeAdLoadListener {
    var adObject: Any? = null
    var mediaView: View? = null

    override fun requestAd() {
        PAGNativeAd.loadAd(placementId, PAGNativeRequest(), this)
    }

    override fun getView(): View? = mediaView

    override fun onError(code: Int, message: String?) {
        // Pangle's 20001 is no fill.
        if (code == 20001) onAdFailedToLoad(3) else onAdFailedToLoad(message, 0)
    }

    override fun onAdLoaded(ad: PAGNativeAd?) {
        adObject = ad
        // adObject is set before the post, so the task finds it when it runs.
        ThreadHelper.mainHandler.post(10, LoadingTask(this, 9))
    }

    override fun disposeAd() {
        super.disposeAd()
        // Both fields are cleared after the base dispose, so getView returns null from then on.
        adObject = null
        mediaView = null
    }
}
