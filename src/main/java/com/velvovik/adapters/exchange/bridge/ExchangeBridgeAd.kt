/*
 * Loads a bid-won fullscreen ad. On the main thread it builds a request from the placement and the
 * bidding data, creates the matching loader with this object as its listener, and starts the load.
 * A failed load is handed to the helper.
 */
package com.velvovik.adapters.exchange.bridge

import com.velvovik.adapters.yandex.YandexAdHelper
import com.velvovik.mediation.FullscreenAd
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import dispatch.DispatchRunnable

/** A Yandex fullscreen ad won through the exchange: kind 1 interstitial, 2 rewarded. */
internal class ExchangeBridgeAd(
    placementId: String,
    private val biddingData: String,
    private val winNoticeUrl: String?,
    private val kind: Int,
) : FullscreenAd(placementId), InterstitialAdLoadListener, RewardedAdLoadListener {

    override fun onRequestMainThread() {
        val configuration = YandexAdHelper.createRequestConfiguration(placementId, biddingData)
        // Kind 1 gets an interstitial loader. Any other kind, not only 2, gets a rewarded one.
        val task = if (kind == 1) {
            // The listener is set before the load runs, so every result reaches this object.
            DispatchRunnable(2, InterstitialAdLoader(context).apply { setAdLoadListener(this@ExchangeBridgeAd) }, configuration)
        } else {
            DispatchRunnable(4, RewardedAdLoader(context).apply { setAdLoadListener(this@ExchangeBridgeAd) }, configuration)
        }
        // run() is called directly, so the load starts on the current thread instead of being
        // posted.
        task.run()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexAdHelper.notifyLoadFailed(this, error)
    }
}
