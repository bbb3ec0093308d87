// Stand-in for the Mintegral SDK's native campaign: the assets of one ad.
package com.mbridge.msdk.out

open class Campaign {
    var appName: String? = null
    var appDesc: String? = null
    var adCall: String? = null
    var iconUrl: String? = null
    var imageUrl: String? = null
    var rating = 0.0
}
