/*
 * Loads a fullscreen ad from a bid and reports the outcome to the FullscreenAd base. With
 * Mintegral ids, onRequestMainThread builds a bid handler for the kind, registers this object as
 * its listener and loads from the bid token; a failure arrives through onVideoLoadFail. Without
 * ids the base request runs instead, and the Vungle callbacks report the load, with no fill
 * reported apart from other errors.
 */
package com.velvovik.adapters.mintegral

import com.mbridge.msdk.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.VideoLoadListener
import com.velvovik.mediation.FullscreenAd
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

/**
 * A fullscreen ad loaded with a bid: a Mintegral one from its ids (kind 0 interstitial, 1
 * rewarded), or, as the base of the Vungle ads, one that a subclass loads with adMarkup and
 * stores in loadedAd.
 */
internal open class MintegralFullscreenAd(placement: String, userID: String) :
    FullscreenAd(placement), BaseAdListener, VideoLoadListener {

    private var ids: MBridgeIds? = null
    private var kind = 0
    var adMarkup: Any? = null
    var loadedAd: BaseAd? = null

    constructor(ids: MBridgeIds, kind: Int) : this(ids.unitId, "") {
        this.ids = ids
        this.kind = kind
    }

    override fun onRequestMainThread() {
        // An object made through the primary constructor has no ids, so the base class handles its
        // request.
        val ids = ids ?: return super.onRequestMainThread()
        // Any kind other than 1 loads as an interstitial, so an unexpected kind still loads.
        if (kind == 1) {
            MBBidRewardVideoHandler(context, ids.placementId, ids.unitId).apply {
                setRewardVideoListener(this@MintegralFullscreenAd)
                loadFromBid(ids.bidToken)
            }
        } else {
            MBBidInterstitialVideoHandler(context, ids.placementId, ids.unitId).apply {
                setInterstitialVideoListener(this@MintegralFullscreenAd)
                loadFromBid(ids.bidToken)
            }
        }
    }

    override fun onVideoLoadFail(ids: MBridgeIds, message: String) {
        val error = androidx.appcompat.app.a_2.a(message)
        onAdFailedToLoad(error.c as String?, (error.b as Number).toInt())
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        onAdLoaded()
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // loadedAd is cleared before the failure is reported, so no ad from a failed load stays
        // stored.
        loadedAd = null
        // Vungle's 10001 is no fill.
        if (adError.code == 10001) onAdFailedToLoad(3) else onAdFailedToLoad(adError.errorMessage, 0)
    }
}
