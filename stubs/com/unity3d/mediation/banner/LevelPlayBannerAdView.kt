// Stand-in for the Unity LevelPlay banner view: it loads and shows nothing.
package com.unity3d.mediation.banner

import android.content.Context
import android.widget.FrameLayout

class LevelPlayBannerAdView(context: Context) : FrameLayout(context) {
    fun destroy() {
        removeAllViews()
    }
}
