// Stand-in for the Yandex Mobile Ads SDK's bidder token listener.
package com.yandex.mobile.ads.common

interface BidderTokenLoadListener {
    fun onBidderTokenLoaded(token: String)

    fun onBidderTokenFailedToLoad(message: String)
}
