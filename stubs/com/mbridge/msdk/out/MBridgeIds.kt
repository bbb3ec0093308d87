// Stand-in for the Mintegral SDK's unit ids, with the bid token a load uses.
package com.mbridge.msdk.out

class MBridgeIds(val placementId: String, val unitId: String) {
    var bidToken: String = ""
        private set

    fun setBidToken(token: String) {
        bidToken = token
    }
}
