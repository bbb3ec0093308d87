/*
 * Holds the text, image and rating assets of one native ad as mutable fields and turns them into a
 * NativeAdLayout. Subclasses fill the fields and supply the content view and the binding.
 * createNativeAd binds this template into a new layout, keeps a weak reference to itself on that
 * layout, and tells the agent whether loading succeeded.
 */
package com.velvovik.mediation

import ads.AdSize
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import binding.NativeAdBinder
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.nativead.NativeAdLayout
import com.yandex.mobile.ads.nativeads.NativeAdException
import images.ImageLoader
import java.lang.ref.WeakReference

abstract class NativeAdTemplate : NativeAdBase() {

    var title: String? = null
    var body: String? = null
    var callToAction: String? = null
    var icon: Drawable? = null
    var iconUri: Uri? = null
    var image: Drawable? = null
    var imageUri: Uri? = null
    var starRating: Double? = null
    var advertiser: String? = null
    var store: String? = null
    var price: String? = null
    var hasVideo = false
    var domain: String? = null

    var mediaAspectRatio = 1.7777778f
    var adLabel: String? = "Ad"
    var iconSize: Int = 120

    open fun createMediaView(context: Context): View? {
        // A ready drawable is used before imageUri. In the URI case the view is returned at once
        // and ImageLoader fills it. Null means there is no media at all.
        val imageDrawable = image
        if (imageDrawable != null) {
            return ImageView(context).apply {
                setImageDrawable(imageDrawable)
            }
        }
        val imageUrl = imageUri
        if (imageUrl != null) {
            return ImageView(context).apply {
                ImageLoader.loadInto(imageUrl, this)
            }
        }
        return null
    }

    abstract fun createContentView(context: Context): View?

    fun createNativeAd(agent: FullscreenAd, size: AdSize): NativeAdLayout? {
        try {
            val adView = NativeAdLayout(agent.context.applicationContext)
            NativeAdBinder.bindTemplate(adView, this, size)
            adView.pendingAd = WeakReference(this)
            agent.onAdLoaded()
            return adView
        } catch (t: Throwable) {
            // Any failure in building or binding is reported with code 0, and then destroy runs. A
            // failing destroy is only logged, so null is still returned.
            agent.onAdFailedToLoad(t.message, 0)
            try {
                destroy()
            } catch (e: Throwable) {
                agent.warning("Destroy Native content failed: " + e)
            }
            return null
        }
    }

    @Throws(NativeAdException::class)
    abstract fun bindNativeAd(nativeAd: NativeAdLayout)
}
