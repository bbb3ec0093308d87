// Stand-in for the Mintegral SDK's banner view: every load reports no fill.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout

class MBBannerView(context: Context) : FrameLayout(context) {
    private var ids: MBridgeIds? = null
    private var listener: BannerAdListener? = null

    fun init(size: BannerSize, placementId: String, unitId: String) {
        ids = MBridgeIds(placementId, unitId)
    }

    fun setBannerAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    fun loadFromBid(token: String) {
        // Fails before returning, whatever the token; Mintegral loads asynchronously.
        listener?.onLoadFailed(ids, "EXCEPTION_RETURN_EMPTY")
    }

    fun release() {
        listener = null
    }
}

/** The Mintegral SDK's banner callbacks. */
interface BannerAdListener {
    fun onLoadFailed(ids: MBridgeIds?, message: String?)
}
