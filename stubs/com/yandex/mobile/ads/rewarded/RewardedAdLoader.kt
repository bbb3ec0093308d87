// Stand-in for the Yandex Mobile Ads SDK's rewarded loader: every load reports no fill.
package com.yandex.mobile.ads.rewarded

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        // Fails within loadAd; the SDK reports after requesting.
        listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }
}

interface RewardedAdLoadListener {
    fun onAdFailedToLoad(error: AdRequestError)
}
