/*
 * A banner driven by the bid token in the shared ids. The view is created and loaded when the
 * request reaches the main thread, exposed through getView, and released on dispose.
 */
package com.velvovik.adapters.exchange.bridge

import android.view.View
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.velvovik.mediation.BannerAd

/** A Mintegral banner won by bid: loaded with the bid token on the shared ids. */
internal class MintegralBannerAd(private val ids: MBridgeIds, private val bannerSize: BannerSize) :
    BannerAd(ids.unitId), BannerAdListener {

    private var bannerView: MBBannerView? = null

    override fun onRequestMainThread() {
        bannerView = MBBannerView(context).apply {
            init(bannerSize, ids.placementId, ids.unitId)
            setBannerAdListener(this@MintegralBannerAd)
            loadFromBid(ids.bidToken)
        }
    }

    /**
     * This is null before the request and after disposeAd.
     */
    override fun getView(): View? = bannerView

    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        val error = androidx.appcompat.app.a_2.a(message)
        // The casts throw if the converted error's fields hold other types.
        onAdFailedToLoad(error.c as String?, (error.b as Number).toInt())
    }

    override fun disposeAd() {
        super.disposeAd()
        bannerView?.release()
        // After clearing, getView returns null and a second dispose skips the release.
        bannerView = null
    }
}
