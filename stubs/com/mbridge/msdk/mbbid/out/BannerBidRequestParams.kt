// Stand-in for the Mintegral SDK's banner bid request.
package com.mbridge.msdk.mbbid.out

class BannerBidRequestParams(val placementId: String, val unitId: String, val floorPrice: String?, val width: Int, val height: Int)
