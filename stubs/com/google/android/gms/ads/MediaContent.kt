// Stand-in for the Google Mobile Ads SDK's media content of an ad.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

interface MediaContent {
    val aspectRatio: Float
    val mainImage: Drawable?

    fun hasVideoContent(): Boolean
}
