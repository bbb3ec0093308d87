/*
 * Holds a loaded native ad in ad. It supplies no content view of its own, and bindNativeAd throws
 * UnsupportedOperationException while ad is null.
 */
package com.velvovik.adapters.admob

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout

/** A loaded Google native ad as native content. */
class AdMobNativeAd : NativeAdTemplate() {
    var ad: NativeAd? = null

    override fun createContentView(context: Context): View? = null

    override fun bindNativeAd(nativeAdLayout: NativeAdLayout) {
        ad ?: throw UnsupportedOperationException()
    }
}
