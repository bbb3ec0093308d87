// Stand-in for the Vungle SDK's ad base: every load reports no fill to its listener.
package com.vungle.ads

import android.content.Context

open class BaseAd(val context: Context, val placementId: String) {
    var adListener: BaseAdListener? = null

    fun canPlayAd() = false

    fun load(adMarkup: String?) {
        // Fails synchronously; the SDK answers later.
        adListener?.onAdFailedToLoad(this, VungleError(10001, "No fill"))
    }
}

class VungleError(val code: Int, val errorMessage: String)

interface BaseAdListener {
    fun onAdLoaded(baseAd: BaseAd)

    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)
}
