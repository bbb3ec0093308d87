/*
 * Loads and holds a Mintegral native ad served from an earlier bid. onRequestMainThread builds a
 * one-ad, video-enabled request and loads it with the bid token stored on the shared MBridgeIds.
 * The listener callbacks then report failure or post the campaigns to the main handler. disposeAd
 * passes the held NativeAdHolder to destroyMainThread, and onDestroyMainThread releases any
 * NativeAdHolder it receives.
 */
package com.velvovik.adapters.mintegral

import android.view.View
import com.velvovik.mediation.BannerAd
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.sdk.nativead.NativeAdLayout
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import dispatch.DispatchRunnable

internal class MintegralNativeAd(private val ids: MBridgeIds) :
    BannerAd(ids.unitId), NativeListener.NativeAdListener, OnMBMediaViewListener {

    var bidHandler: MBBidNativeHandler? = null

    var ad: NativeAdHolder? = null

    var nativeAdView: NativeAdLayout? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(ad)
        ad = null
        nativeAdView = null
    }

    override fun onRequestMainThread() {
        val netParams = MBBidNativeHandler.getNativeProperties(ids.placementId, ids.unitId)
        netParams["ad_num"] = 1
        netParams["videoSupport"] = true
        val handler = MBBidNativeHandler(netParams, context.applicationContext)
        handler.setAdListener(this)
        // Needs the token that a successful bid set on ids. The handler is kept so onAdLoaded can
        // read its creative id.
        handler.bidLoad(ids.bidToken)
        bidHandler = handler
    }

    override fun getView(): View? = nativeAdView

    override fun onAdLoaded(ads: MutableList<Campaign>?, nativeType: Int) {
        // A null or empty campaign list is reported as failure code 3.
        if (ads.isNullOrEmpty()) {
            onAdFailedToLoad(3)
        } else {
            creativeIdentifier = bidHandler?.creativeIdWithUnitId
            ThreadHelper.mainHandler.post(10, DispatchRunnable(27, ads, this))
        }
    }

    override fun onAdLoadError(message: String?) {
        // The SDK message is parsed, and the result's c and b fields become the reported message
        // and numeric code.
        val error = androidx.appcompat.app.a_2.a(message)
        onAdFailedToLoad(error.c as String?, (error.b as Number).toInt())
    }

    override fun onAdFramesLoaded(campaigns: MutableList<Frame>?) {

    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is NativeAdHolder) {
            target.release()
        }
    }

    /**
     * Media-view callbacks are accepted and produce no events.
     */
    override fun onVideoStart() {
    }

    override fun onEnterFullscreen() {
    }

    override fun onExitFullscreen() {
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {
    }
}
