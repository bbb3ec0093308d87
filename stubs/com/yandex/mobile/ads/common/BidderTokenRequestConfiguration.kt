// Stand-in for the Yandex Mobile Ads SDK's bidder token request.
package com.yandex.mobile.ads.common

class BidderTokenRequestConfiguration private constructor(val adType: AdType, val parameters: Map<String, String>) {
    class Builder(private val adType: AdType) {
        private var parameters: Map<String, String> = emptyMap()

        fun setParameters(values: Map<String, String>) = apply { parameters = values }

        fun build() = BidderTokenRequestConfiguration(adType, parameters)
    }
}
