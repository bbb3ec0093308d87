/*
 * Shows a Yandex banner at the requested width and height, optionally loaded from bidding data.
 * onRequestMainThread replaces any earlier view, builds a new BannerAdView and starts the load.
 * Yandex then calls back into this class as the banner listener, which forwards load results,
 * impressions and revenue to the BannerAd base. On disposal the view is torn down on the main
 * thread, with its listener detached before destroy.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.BannerAd
import com.velvovik.sdk.base.ThreadHelper
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

internal class YandexBannerAd(
    placement: String,
    val biddingData: String?,
    val trackingUrl: String?,
) : BannerAd(placement), BannerAdEventListener {

    var bannerView: BannerAdView? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun getView(): View? {
        return bannerView
    }

    override fun onAdLoaded() {
        // Layout parameters are applied again after the load and before the base class is told, so
        // the view already has them when it is handed out.
        bannerView?.setLayoutParams(createAdaptiveLayout())
        super.onAdLoaded()
    }

    override fun onReturnedToApplication() {
    }

    override fun onLeftApplication() {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdHelper.notifyLoadFailed(this, error)
    }

    override fun onImpression(data: ImpressionData?) {
        // The win notice URL, if there is one, is fired on a background executor at impression
        // rather than at load. Revenue is reported after that task is queued.
        trackingUrl?.let { ThreadHelper.executor.execute(TrackingUrlTask(it, 0)) }
        YandexAdHelper.reportRevenue(this, data)
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.setBannerAdEventListener(null)
            target.destroy()
        }
    }

    override fun onRequestMainThread() {
        // Any earlier view is detached and destroyed first. A failure there is only logged, so the
        // new request still goes ahead.
        bannerView?.let {
            try {
                it.setBannerAdEventListener(null)
                it.destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        bannerView = null
        val view = BannerAdView(context)
        // Fail when the system does not let the view become visible
        view.visibility = View.VISIBLE
        if (view.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        bannerView = view

        view.apply {
            setAdUnitId(placementId)
            // The size comes from the base class, so the banner is requested at exactly that width
            // and height through fixedSize.
            setAdSize(BannerAdSize.fixedSize(context, size.width, size.height))
            setBannerAdEventListener(this@YandexBannerAd)
            layoutParams = createAdaptiveLayout()

            val adRequest = AdRequest.Builder().apply {
                biddingData?.let(this::setBiddingData)
                setParameters(YandexAdHelper.params)
            }
            loadAd(adRequest.build())
        }
    }
}
