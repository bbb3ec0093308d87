// Stand-in for the Mintegral SDK's bid response; none is given here.
package com.mbridge.msdk.mbbid.out

import android.content.Context

interface BidResponsed {
    val bidToken: String
    val price: Double

    fun sendWinNotice(context: Context?)

    fun sendLossNotice(context: Context?, code: BidLossCode)
}
