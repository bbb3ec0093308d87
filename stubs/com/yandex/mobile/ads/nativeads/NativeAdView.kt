// Stand-in for the Yandex Mobile Ads SDK's native ad view: it shows nothing.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context)
