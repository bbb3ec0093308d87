// Stand-in for the Vungle SDK's native ad: it never loads, so its assets stay empty.
package com.vungle.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.vungle.ads.internal.ui.view.MediaView

class NativeAd(context: Context, placementId: String) : BaseAd(context, placementId) {
    val adTitle = ""
    val adBodyText = ""
    val adCallToActionText = ""
    val adStarRating: Double? = null
    val adSponsoredText = ""
    val appIcon = ""

    fun registerViewForInteraction(root: FrameLayout, mediaView: MediaView, iconView: View?, clickableViews: Collection<View>?) {
        throw IllegalStateException("No ad is loaded")
    }

    fun unregisterView() {
    }
}
