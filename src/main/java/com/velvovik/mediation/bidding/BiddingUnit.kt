/*
 * Tracks one bid: onBidderAdLoaded sets the price and marks it loaded, onAdFailedToLoad and
 * resetBid clear the mark, and isBidLoaded and isAdCached read it.
 */
package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo

/** A network's own bid for a unit: loaded with its price, or failed with the network's message. */
abstract class BiddingUnit(
    @JvmField val placementId: String,
    @JvmField val adType: Int,
    @JvmField val network: NetworkInfo,
) : AdContent() {
    var price = 0.0
        private set
    private var loaded = false
    var lastError: String? = null
        private set
    var lastErrorCode = 0
        private set

    abstract fun requestBid(request: BidRequest)

    abstract fun createAgent(): FullscreenAd

    abstract fun onAuctionResult(result: AuctionResult)

    open fun resetBid() {
        // lastError and lastErrorCode survive a reset.
        loaded = false
        price = 0.0
    }

    fun onBidderAdLoaded(price: Double) {
        this.price = price
        loaded = true
    }

    fun onAdFailedToLoad(message: String?, code: Int) {
        // The price of an earlier load is kept, but isBidLoaded reads false.
        loaded = false
        lastError = message
        lastErrorCode = code
    }

    fun isBidLoaded() = loaded

    open fun isAdCached() = loaded

    open fun disposeAd() = resetBid()
}
