/*
 * Runs a Yandex bid for one ad type. requestBid asks Yandex for a bidder token, onBidResponse
 * stores the win notice URL, and createAd builds the ad from the winning offer's signal data.
 * winNoticeUrl is shared between these steps and is cleared at each new request. createAd reads
 * it, so onBidResponse must run first for the URL to reach the ad.
 */
package com.velvovik.adapters.yandex

import com.velvovik.adapters.exchange.bridge.ExchangeBridgeAd
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo
import com.velvovik.mediation.bidding.BidResult
import com.velvovik.mediation.bidding.BidderAdapter
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration
import org.json.JSONObject

internal class YandexBidder(
    type: Int,
    info: NetworkInfo,
    placementId: String,
    private val endpoint: String
) : BidderAdapter(placementId, type, info) {

    private var winNoticeUrl: String? = null

    override fun requestBid(request: BidRequest) {
        // This is cleared first, so a URL from an earlier winning bid is never attached to an ad
        // from this request, even if the request fails early.
        winNoticeUrl = null

        // Without an endpoint no token is requested, and the failure is reported at once with code
        // 6.
        if (endpoint.isEmpty()) {
            onRequestFailed("Endpoint is not configured properly", 6, -1)
            return
        }

        // Type flags 1, 2, 4, 8 and 64 map to Yandex ad types; any other value asks for an UNKNOWN
        // token.
        val adType = when (adType) {
            1 -> AdType.BANNER
            2 -> AdType.INTERSTITIAL
            4 -> AdType.REWARDED
            8 -> AdType.NATIVE
            64 -> AdType.APP_OPEN_AD
            else -> AdType.UNKNOWN
        }
        val tokenConfig = BidderTokenRequestConfiguration.Builder(adType)
            .setParameters(YandexAdHelper.params)
            .build()
        BidderTokenLoader.loadBidderToken(
            request.context,
            tokenConfig,
            com.android.billingclient.api.d_2(this, request, false, 7)
        )
    }

    override fun getSignalData(): String? {
        // Signal data is read from ext.signaldata in the offer's source JSON. A missing offer or
        // ext gives null, while a missing key inside ext gives an empty string from optString.
        val adapterData = offer?.source as JSONObject?
        return adapterData?.optJSONObject("ext")?.optString("signaldata")
    }

    override fun createAd(): FullscreenAd {
        // A null signal value throws here. Only banner (1), interstitial (2) and rewarded (4) are
        // built; any other type throws NotImplementedError.
        val signalData = getSignalData()!!
        return when (adType) {
            1 -> {
                YandexBannerAd(placementId, signalData, winNoticeUrl)
            }
            2 -> {
                ExchangeBridgeAd(placementId, signalData, winNoticeUrl, 1)
            }
            4 -> {
                ExchangeBridgeAd(placementId, signalData, winNoticeUrl, 2)
            }
            else -> throw NotImplementedError()
        }
    }

    override fun onBidResponse(result: BidResult) {
        if (result.isSuccess()) {
            val offer = offer
            val cpm = result.bidPrice
            // The burl template is filled with the offer price and the bid price, and the result
            // is kept for createAd.
            winNoticeUrl = offer?.fillMacros("burl", offer.price, cpm, 0)
        } else {
            // On failure, retryDelay is set to 1 before the base class handles the result.
            retryDelay = 1L
        }
        super.onBidResponse(result)
    }
}
