// Stand-in for the Mintegral SDK's bid listener.
package com.mbridge.msdk.mbbid.out

interface BidListennning {
    fun onSuccessed(responsed: BidResponsed?)

    fun onFailed(message: String?)
}
