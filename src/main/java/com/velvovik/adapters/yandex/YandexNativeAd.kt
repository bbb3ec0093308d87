/*
 * Binds a Yandex NativeAd into the shared native template layout. The template first asks for a
 * feedback image view and a MediaView, which are created only when the ad offers feedback or
 * media. bindNativeAd then wraps the layout in a NativeAdView, maps each template slot to a Yandex
 * binder role, and hands the binder to the ad. The nativeAd field must be set before the views are
 * created and bound.
 */
package com.velvovik.adapters.yandex

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.math.roundToInt

internal class YandexNativeAd : NativeAdTemplate() {

    var nativeAd: NativeAd? = null

    override fun disposeAd() {
        nativeAd?.setNativeAdEventListener(null)
        nativeAd = null
    }

    override fun createContentView(context: Context): View? {
        // The feedback image is created only when Yandex reports feedback as available. It is 15
        // by 20 dp, so at a density of 3 it is 45 by 60 px.
        if (nativeAd?.adAssets?.isFeedbackAvailable == true) {
            return ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val size = context.resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(
                    (size * 15f).roundToInt(),
                    (size * 20f).roundToInt())
            }
        }
        return null
    }

    override fun createMediaView(context: Context): View? {
        // A MediaView is offered only when there is a video or an image; otherwise the media slot
        // gets no view.
        if (hasVideo || image != null) {
            return MediaView(context)
        }
        return null
    }

    override fun bindNativeAd(nativeAdLayout: NativeAdLayout) {
        val nativeAd = nativeAd ?: throw UnsupportedOperationException()
        // Each bind creates a new NativeAdView and sets it on the layout.
        val adView = NativeAdView(nativeAdLayout.context)
        nativeAdLayout.setNativeAdView(adView)
        val viewBinder = NativeAdViewBinder.Builder(adView).apply {
            setIconView(nativeAdLayout.iconView)
            setTitleView(nativeAdLayout.headlineView)
            setDomainView(nativeAdLayout.storeView)
            setCallToActionView(nativeAdLayout.callToActionView)
            setPriceView(nativeAdLayout.priceView)
            setSponsoredView(nativeAdLayout.advertiserView)
            setAgeView(nativeAdLayout.adLabelView)

            (nativeAdLayout.mediaView?.getChildAt(0) as? MediaView)?.let(this::setMediaView)
            (nativeAdLayout.adChoicesView?.getChildAt(0) as? ImageView)?.let(this::setFeedbackView)

            // One body view serves two roles: when its text equals the ad's warning asset it is
            // bound as the warning, and otherwise as the body.
            nativeAdLayout.bodyView?.let { view ->
                if (view.text == nativeAd.adAssets.warning) {
                    setWarningView(view)
                } else {
                    setBodyView(view)
                }
            }

            setReviewCountView(nativeAdLayout.reviewCountView)
        }.build()

        nativeAd.bindNativeAd(viewBinder)
        // The view is made visible only after bindNativeAd returns, so a bind that throws leaves
        // its visibility unchanged.
        adView.visibility = View.VISIBLE
    }
}
