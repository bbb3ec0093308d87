// Stand-in for the Mintegral SDK's bid loss reasons.
package com.mbridge.msdk.mbbid.out

class BidLossCode private constructor(val code: Int) {
    companion object {
        @JvmStatic
        fun bidTimeOut() = BidLossCode(2)

        @JvmStatic
        fun bidPriceNotHighest() = BidLossCode(102)
    }
}
