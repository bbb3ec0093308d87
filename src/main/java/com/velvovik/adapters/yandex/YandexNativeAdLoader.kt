/*
 * Loads a Yandex native ad through the banner pipeline. requestAd moves to the main thread, a
 * NativeAdLoader is started with this class as listener, and on success the ad is handed to a bind
 * task posted on the main handler. The bound view comes back through setView and is what getView
 * returns. Load errors and revenue go through the shared helper.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.BannerAd
import com.velvovik.sdk.base.ThreadHelper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import tasks.NativeAdBindTask

internal class YandexNativeAdLoader(
    placement: String,
) : BannerAd(placement), NativeAdLoadListener, NativeAdEventListener {

    init {
        isWaitForPayments = true
    }

    private var adView: View? = null

    fun setView(view: View?) {
        adView = view
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        nativeAd.setNativeAdEventListener(this)
        // The ad gets this class as its event listener before the bind task is posted, so its
        // impressions reach onImpression. The bind runs later on the main handler rather than
        // inline.
        ThreadHelper.mainHandler.post(10, NativeAdBindTask(nativeAd, context, this, 19))
    }

    override fun onRequestMainThread() {
        val adConfig = NativeAdRequestConfiguration.Builder(placementId)
            .setShouldLoadImagesAutomatically(true)
            .build()
        // Images load automatically. The loader is not kept in a field; results come back only
        // through the listener set here.
        NativeAdLoader(context).apply {
            setNativeAdLoadListener(this@YandexNativeAdLoader)
            loadAd(adConfig)
        }
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun disposeAd() {
        super.disposeAd()
        // After the base cleanup, the stored view reference is dropped, so getView returns null.
        setView(null)
    }

    override fun getView(): View? {
        return adView
    }

    override fun onReturnedToApplication() {
    }

    override fun onLeftApplication() {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdHelper.notifyLoadFailed(this, error)
    }

    override fun onImpression(data: ImpressionData?) {
        YandexAdHelper.reportRevenue(this, data)
    }
}
