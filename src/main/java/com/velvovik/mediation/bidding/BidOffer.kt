/*
 * Keeps the exchange's price and JSON, and builds notice URLs by plain text replacement.
 */
package com.velvovik.mediation.bidding

import org.json.JSONObject

/** A bid the exchange made: its price, the bidder's own data and the notice URLs it gave. */
class BidOffer(@JvmField val price: Double, @JvmField val source: JSONObject?) {
    /**
     * The URL under key with its price macros filled: the offer's price, the clearing price and
     * the loss reason.
     */
    fun fillMacros(key: String, price: Double, clearingPrice: Double, lossReason: Int): String? {
        // A null source, a missing key or an empty value gives null.
        val url = source?.optString(key)?.takeIf { it.isNotEmpty() } ?: return null
        // AUCTION_BID_PRICE takes the price argument, which shadows the property; values use
        // Double.toString, so 1.5 stays 1.5 but 0.0001 becomes 1.0E-4.
        return url.replace("\${AUCTION_PRICE}", clearingPrice.toString())
            .replace("\${AUCTION_BID_PRICE}", price.toString())
            .replace("\${AUCTION_LOSS}", lossReason.toString())
    }
}
