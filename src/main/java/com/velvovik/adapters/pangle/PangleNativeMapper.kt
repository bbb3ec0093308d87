/*
 * Maps a Pangle native ad's title, description, button text and icon link into the template's
 * fields. The template builds the layout, while the content view and the binding add nothing.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.view.View
import ads.AdSize
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout

/** A loaded Pangle native ad as native content. */
internal class PangleNativeMapper(private val ad: PAGNativeAd, agent: PangleNativeAdapter) : NativeAdTemplate() {
    init {
        title = ad.title
        body = ad.description
        callToAction = ad.buttonText
        // A null icon link leaves iconUri null.
        iconUri = ad.iconUrl?.let(android.net.Uri::parse)
    }

    fun create(agent: FullscreenAd, size: AdSize): NativeAdLayout? = createNativeAd(agent, size)

    override fun createContentView(context: Context): View? = null

    override fun bindNativeAd(nativeAdLayout: NativeAdLayout) {
    }
}
