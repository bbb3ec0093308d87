// Stand-in for the Yandex Mobile Ads SDK's native loader: every load reports no fill.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequestError

class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        // Fails synchronously; the SDK answers later.
        listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }
}
