/*
 * Copies a Mintegral campaign's name, description, call to action, image links and rating into the
 * native template's fields at construction. The template builds the layout, and release drops the
 * handler before destroying.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import android.net.Uri
import android.view.View
import ads.AdSize
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout

/** A loaded Mintegral campaign as native content; the handler it was loaded with goes with it. */
internal class NativeAdHolder(
    private val campaign: Campaign,
    private var handler: MBBidNativeHandler?,
    agent: MintegralNativeAd,
) : NativeAdTemplate() {

    init {
        title = campaign.appName
        body = campaign.appDesc
        callToAction = campaign.adCall
        // Links are parsed only when present, so a missing icon or image leaves its Uri null.
        iconUri = campaign.iconUrl?.let(Uri::parse)
        imageUri = campaign.imageUrl?.let(Uri::parse)
        starRating = campaign.rating
    }

    fun createView(agent: FullscreenAd, size: AdSize): NativeAdLayout? = createNativeAd(agent, size)

    fun release() {
        handler = null
        destroy()
    }

    override fun createContentView(context: Context): View? = null

    override fun bindNativeAd(nativeAdLayout: NativeAdLayout) {
        // Binding needs the handler, so after release has cleared it this throws
        // UnsupportedOperationException.
        handler ?: throw UnsupportedOperationException()
    }
}
