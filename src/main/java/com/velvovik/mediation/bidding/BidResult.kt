/*
 * Success depends only on error being null; bidPrice is kept either way.
 */
package com.velvovik.mediation.bidding

/** A bidder's answer: its price when it bid, else the reason it did not. */
class BidResult(@JvmField val bidPrice: Double, @JvmField val error: String?) {
    fun isSuccess() = error == null
}
