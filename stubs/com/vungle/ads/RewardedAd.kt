// Stand-in for the Vungle SDK's rewarded ad: it never loads.
package com.vungle.ads

import android.content.Context

class RewardedAd(context: Context, placementId: String) : BaseAd(context, placementId) {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }
}

interface RewardedAdListener : BaseAdListener {
    fun onAdRewarded(baseAd: BaseAd)
}
