/*
 * Loads a Vungle native ad: requestAd moves to the main thread, where onRequestMainThread creates
 * the ad with this object as listener and loads it. On success a loading task is posted to build
 * the view that getView returns; on failure the ad is dropped and the error is reported, with no
 * fill reported apart from other errors.
 */
package com.velvovik.adapters.vungle

import android.view.View
import com.velvovik.adapters.exchange.rendering.loading.LoadingTask
import com.velvovik.mediation.BannerAd
import com.velvovik.sdk.base.ThreadHelper
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleError

/** A Vungle native ad shown in a banner slot; its view is built on the main thread (LoadingTask 10). */
internal class VungleNativeLoader(placementId: String) : BannerAd(placementId), BaseAdListener {
    var vungleAd: NativeAd? = null
    var adView: View? = null
    var nativeAd: VungleNativeAd? = null

    override fun onRequestMainThread() {
        vungleAd = NativeAd(context, placementId).apply {
            adListener = this@VungleNativeLoader
            load(null)
        }
    }

    override fun requestAd() {
        requestMainThread()
    }

    /**
     * This is null until the loading task stores a view, and again after disposeAd.
     */
    override fun getView(): View? = adView

    override fun onAdLoaded(baseAd: BaseAd) {
        ThreadHelper.mainHandler.post(10, LoadingTask(this, 10))
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        vungleAd = null
        // Vungle's 10001 is no fill.
        if (adError.code == 10001) onAdFailedToLoad(3) else onAdFailedToLoad(adError.errorMessage, 0)
    }

    override fun disposeAd() {
        super.disposeAd()
        // The base dispose runs first, then the native ad is destroyed before its reference is
        // dropped.
        nativeAd?.destroy()
        nativeAd = null
        vungleAd = null
        adView = null
    }
}
