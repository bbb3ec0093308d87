// Stand-in for the Yandex Mobile Ads SDK's banner listener.
package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface BannerAdEventListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdRequestError)

    fun onImpression(data: ImpressionData?)

    fun onReturnedToApplication()

    fun onLeftApplication()
}
