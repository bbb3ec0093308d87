// Stand-in for the Mintegral SDK's native bid loader: every load reports no fill.
package com.mbridge.msdk.out

import android.content.Context

class MBBidNativeHandler(properties: Map<String, Any>, context: Context) {
    private var listener: NativeListener.NativeAdListener? = null
    val creativeIdWithUnitId: String? = null

    fun setAdListener(listener: NativeListener.NativeAdListener?) {
        this.listener = listener
    }

    fun bidLoad(token: String) {
        // Fails before returning, whereas Mintegral loads asynchronously.
        listener?.onAdLoadError("EXCEPTION_RETURN_EMPTY")
    }

    companion object {
        @JvmStatic
        fun getNativeProperties(placementId: String, unitId: String): MutableMap<String, Any> =
            hashMapOf("placement_id" to placementId, "unit_id" to unitId)
    }
}
