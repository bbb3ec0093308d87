// Stand-in for the Yandex Mobile Ads SDK's ad request configuration.
package com.yandex.mobile.ads.common

/**
 * Builder gathers the ad unit ID, bidding data and parameters into one holder.
 */
class AdRequestConfiguration private constructor(val adUnitId: String, val biddingData: String?, val parameters: Map<String, String>) {
    class Builder(private val adUnitId: String) {
        private var biddingData: String? = null
        private var parameters: Map<String, String> = emptyMap()

        fun setBiddingData(data: String) = apply { biddingData = data }

        fun setParameters(values: Map<String, String>) = apply { parameters = values }

        fun build() = AdRequestConfiguration(adUnitId, biddingData, parameters)
    }
}
