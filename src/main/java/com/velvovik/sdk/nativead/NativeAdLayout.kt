/*
 * Gives a container with one slot for each native asset, filled by whoever binds the ad;
 * setNativeAdView swaps the container's content for a network's own view.
 */
package com.velvovik.sdk.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.impl.AdContainerLayout

// The layout a native ad is bound into: one slot per asset.
class NativeAdLayout(context: Context) : AdContainerLayout(context) {
    var headlineView: View? = null
    var bodyView: android.widget.TextView? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: ViewGroup? = null
    var advertiserView: View? = null
    var storeView: View? = null
    var priceView: View? = null
    var adLabelView: View? = null
    var reviewCountView: View? = null
    var adChoicesView: ViewGroup? = null
    val clickableViews = ArrayList<View>()

    // A network's own ad view takes the place of this layout's content.
    fun setNativeAdView(view: View) {
        // The view must have no parent, or addView throws IllegalStateException; the asset slots
        // are left as they were.
        container.removeAllViews()
        container.addView(view)
    }
}
