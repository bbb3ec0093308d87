// Stand-in for the Yandex Mobile Ads SDK's native ad listener.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.ImpressionData

interface NativeAdEventListener {
    fun onImpression(data: ImpressionData?)

    fun onReturnedToApplication()

    fun onLeftApplication()
}
