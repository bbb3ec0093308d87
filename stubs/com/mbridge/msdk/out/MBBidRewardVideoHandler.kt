// Stand-in for the Mintegral SDK's rewarded video loader: every load reports no fill.
package com.mbridge.msdk.out

import android.content.Context

class MBBidRewardVideoHandler(context: Context, private val placementId: String, private val unitId: String) {
    private var listener: VideoLoadListener? = null

    fun setRewardVideoListener(listener: VideoLoadListener?) {
        this.listener = listener
    }

    fun loadFromBid(token: String) {
        // Fails before returning, whereas Mintegral loads asynchronously.
        listener?.onVideoLoadFail(MBridgeIds(placementId, unitId), "EXCEPTION_RETURN_EMPTY")
    }
}

/** The Mintegral SDK's load callback of fullscreen videos. */
interface VideoLoadListener {
    fun onVideoLoadFail(ids: MBridgeIds, message: String)
}
