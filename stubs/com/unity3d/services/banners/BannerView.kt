// Stand-in for the Unity Ads SDK's banner view: it shows nothing.
package com.unity3d.services.banners

import android.content.Context
import android.widget.FrameLayout

class BannerView(context: Context) : FrameLayout(context)
