/*
 * Holds one exchange bidder's state: the offer is set on a bid and cleared by any failure, which
 * also records the error and the retry delay.
 */
package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo

/** A network that bids through the exchange: it gives a token, the exchange answers with an offer. */
abstract class BidderAdapter(
    @JvmField val placementId: String,
    @JvmField val adType: Int,
    @JvmField val info: NetworkInfo,
) : AdContent() {
    @JvmField
    var offer: BidOffer? = null
    @JvmField
    var retryDelay = 0L
    var lastError: String? = null
        private set
    var lastErrorCode = 0
        private set

    abstract fun requestBid(request: BidRequest)

    abstract fun getSignalData(): String?

    abstract fun createAd(): FullscreenAd

    open fun onBidResponse(result: BidResult) {
        // A failed result fails with code 3 and the current retryDelay, so the delay stays as it
        // was; success changes nothing here.
        if (!result.isSuccess()) onRequestFailed(result.error!!, 3, retryDelay.toInt())
    }

    open fun onRequestFailed(message: String, code: Int, delay: Int) {
        offer = null
        lastError = message
        lastErrorCode = code
        retryDelay = delay.toLong()
    }
}
