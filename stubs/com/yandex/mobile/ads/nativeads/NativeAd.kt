// Stand-in for the Yandex Mobile Ads SDK's native ad; none is ever loaded here.
package com.yandex.mobile.ads.nativeads

interface NativeAd {
    val adAssets: NativeAdAssets

    fun setNativeAdEventListener(listener: NativeAdEventListener?)

    fun bindNativeAd(binder: NativeAdViewBinder)
}

interface NativeAdAssets {
    val isFeedbackAvailable: Boolean
    val warning: String?
    val title: String?
    val body: String?
    val callToAction: String?
    val sponsored: String?
    val domain: String?
    val iconUrl: String?
}
