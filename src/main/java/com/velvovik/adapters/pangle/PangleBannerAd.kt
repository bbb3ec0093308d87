/*
 * Loads a Pangle banner at a size picked from sizeId and exposes its view to the mediation layer.
 * Load results go through r_2, which decides whether a loaded banner is kept. The ad field is set
 * only through setPangleAd, and disposeAd destroys it via destroyMainThread.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.android.billingclient.api.r_2
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.velvovik.mediation.BannerAd

internal class PangleBannerAd(placementId: String) :
    BannerAd(placementId)
    , PAGBannerAdLoadListener, PAGBannerAdInteractionListener, PangleAdHolder {

    private var ad: Any? = null

    override fun requestAd() {
        // sizeId 1 gives 728x90 and 2 gives 300x250; any other value falls back to 320x50.
        val size = when (sizeId) {
            1 -> PAGBannerSize.BANNER_W_728_H_90
            2 -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize.BANNER_W_320_H_50
        }
        val bannerRequest = PAGBannerRequest(size)
        PAGBannerAd.loadAd(placementId, bannerRequest, this)
    }

    /**
     * Null when ad is not yet set or is not a PAGBannerAd.
     */
    override fun getView(): View? = (ad as? PAGBannerAd)?.bannerView

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(ad)
        ad = null
    }

    override fun getPangleAd(): PangleAd? = ad as PangleAd?

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        (target as? PAGBannerAd)?.destroy()
    }

    /**
     * Failures are passed to r_2 along with this holder, the code and the message.
     */
    override fun onError(code: Int, message: String?) {
        r_2.onPangleLoadFailed(this, code, message)
    }

    override fun onAdLoaded(banner: PAGBannerAd?) {
        // The interaction listener is attached and the load reported only when r_2.keepPangleAd returns true.
        if (r_2.keepPangleAd(this, banner)) {
            banner?.setAdInteractionListener(this)
            onAdLoaded()
        }
    }

    override fun setPangleAd(ad: PangleAd?) {
        this.ad = ad
    }

    /**
     * Show and dismiss events are accepted without action.
     */
    override fun onAdShowed() {
    }

    override fun onAdDismissed() {
    }
}
