/*
 * Adapts a loaded Vungle NativeAd to the shared native template. The template first asks for a
 * 20dp square content view and a MediaView, and bindNativeAd later hands the laid-out slots to the
 * ad for interaction tracking. The ad field must be set before binding. disposeAd unregisters the
 * views and clears the field, so a later bind throws.
 */
package com.velvovik.adapters.vungle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ui.view.MediaView
import kotlin.math.roundToInt

internal class VungleNativeAd : NativeAdTemplate() {

    var ad: NativeAd? = null

    override fun disposeAd() {
        ad?.unregisterView()
        ad = null
    }

    override fun createContentView(context: Context): View {
        return FrameLayout(context).apply {
            // Density times 20, rounded, gives 20dp in pixels for both sides; at a density of 2.75
            // that is 55 px.
            val size = (context.resources.displayMetrics.density * 20f).roundToInt()
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
    }

    override fun createMediaView(context: Context): View? {
        return MediaView(context)
    }

    override fun bindNativeAd(nativeAdLayout: NativeAdLayout) {
        // Binding without an ad throws UnsupportedOperationException, and an ad that can no longer
        // play throws IllegalStateException, so the caller gets an exception instead of an unbound
        // layout.
        val ad = ad ?: throw UnsupportedOperationException()
        if (!ad.canPlayAd()) {
            throw IllegalStateException()
        }

        // Reuses the MediaView from createMediaView when it is the first child of the media slot;
        // otherwise a new, detached MediaView is passed on.
        val vigleMedia = nativeAdLayout.mediaView?.getChildAt(0) as? MediaView
            ?: MediaView(nativeAdLayout.context)
        // The media view is added to the list returned by clickableViews, and that same list is
        // passed on as the clickable set.
        val mediaClickables = nativeAdLayout.clickableViews.apply {
            add(vigleMedia)
        }
        // The first child of the AdChoices slot is used as the container when it is a FrameLayout;
        // otherwise the whole layout is passed.
        ad.registerViewForInteraction(
            nativeAdLayout.adChoicesView?.getChildAt(0) as? FrameLayout ?: nativeAdLayout,
            vigleMedia,
            nativeAdLayout.iconView,
            mediaClickables)
    }
}
