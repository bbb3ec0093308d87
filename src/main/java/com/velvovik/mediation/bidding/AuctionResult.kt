/*
 * complete runs onComplete on the caller's thread, once for each call.
 */
package com.velvovik.mediation.bidding

/** How an auction ended for one bid; lossReason 2 is a timeout. complete() tells the auction it was handled. */
class AuctionResult(private val winner: Boolean, @JvmField val lossReason: Int, private val onComplete: Runnable) {
    fun isWinner() = winner

    fun complete() = onComplete.run()
}
