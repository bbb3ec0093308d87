// Stand-in for the Mintegral SDK's bid manager: every bid fails with no fill.
package com.mbridge.msdk.mbbid.out

class BidManager(val placementId: String, val unitId: String, val floorPrice: String?) {
    private var listener: BidListennning? = null

    constructor(params: BannerBidRequestParams) : this(params.placementId, params.unitId, params.floorPrice)

    fun setBidListener(listener: BidListennning?) {
        this.listener = listener
    }

    fun bid() {
        // Fails before returning, whereas Mintegral bids over the network.
        listener?.onFailed("No fill")
    }
}
