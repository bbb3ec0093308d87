// Stand-in for the Yandex Mobile Ads SDK's native request.
package com.yandex.mobile.ads.nativeads

class NativeAdRequestConfiguration private constructor(val adUnitId: String, val loadImages: Boolean) {
    class Builder(private val adUnitId: String) {
        private var loadImages = false

        fun setShouldLoadImagesAutomatically(load: Boolean) = apply { loadImages = load }

        fun build() = NativeAdRequestConfiguration(adUnitId, loadImages)
    }
}
