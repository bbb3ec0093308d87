// Stand-in for the Yandex Mobile Ads SDK's interstitial loader: every load reports no fill.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        // Fails within loadAd; the SDK reports after requesting.
        listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }
}

interface InterstitialAdLoadListener {
    fun onAdFailedToLoad(error: AdRequestError)
}
