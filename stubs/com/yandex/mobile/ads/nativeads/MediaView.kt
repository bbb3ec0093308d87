// Stand-in for the Yandex Mobile Ads SDK's media view: it shows nothing.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
