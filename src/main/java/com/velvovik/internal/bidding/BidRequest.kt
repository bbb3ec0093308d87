/*
 * The floor is fixed at construction and read only through floor().
 */
package com.velvovik.internal.bidding

import android.content.Context

/** One auction's request to a bidder: the context to load in and the lowest price taken. */
class BidRequest(@JvmField val context: Context, private val floorPrice: Double) {
    fun floor() = floorPrice
}
