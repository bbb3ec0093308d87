// Stand-in for the Yandex Mobile Ads SDK's bidder token loader: no token is ever issued.
package com.yandex.mobile.ads.common

import android.content.Context

object BidderTokenLoader {
    @JvmStatic
    fun loadBidderToken(context: Context, configuration: BidderTokenRequestConfiguration, listener: BidderTokenLoadListener) {
        // Fails synchronously; the SDK answers later.
        listener.onBidderTokenFailedToLoad("Yandex Mobile Ads is not available")
    }
}
