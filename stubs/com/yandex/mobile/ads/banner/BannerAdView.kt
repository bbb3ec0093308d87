// Stand-in for the Yandex Mobile Ads SDK's banner view: every load reports no fill.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

class BannerAdView(context: Context) : FrameLayout(context) {
    private var listener: BannerAdEventListener? = null
    var adUnitId: String? = null
        private set
    var adSize: BannerAdSize? = null
        private set

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdSize(size: BannerAdSize) {
        adSize = size
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        // Fails inside loadAd itself, where the SDK reports only after its request completes.
        listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }

    fun destroy() {
        listener = null
    }
}
