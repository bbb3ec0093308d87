// Stand-in for the Yandex Mobile Ads SDK's ad request.
package com.yandex.mobile.ads.common

class AdRequest private constructor(val biddingData: String?, val parameters: Map<String, String>) {
    class Builder {
        private var biddingData: String? = null
        private var parameters: Map<String, String> = emptyMap()

        fun setBiddingData(data: String) = apply { biddingData = data }

        fun setParameters(values: Map<String, String>) = apply { parameters = values }

        fun build() = AdRequest(biddingData, parameters)
    }
}
