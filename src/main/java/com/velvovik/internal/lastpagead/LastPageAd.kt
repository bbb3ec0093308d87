/*
 * Acts as a fullscreen unit whose show ends at once: it reports shown, then closed, to its content
 * listener without touching the activity, so the show flow's bookkeeping still completes.
 */
package com.velvovik.internal.lastpagead

import android.app.Activity
import com.velvovik.mediation.NetworkInfo
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.mediation.FullscreenAd
import settings.DefaultSettings

// The last-page ad, shown when no network has an ad. Its content is the ad service's, which this
// app does not include: it is reported shown and closed at once.
class LastPageAd(val content: DefaultSettings, waterfall: Waterfall, info: NetworkInfo) : FullscreenAd("LastPage") {
    init {
        networkInfo = info
    }

    override fun show(activity: Activity) {
        contentListener?.markShown(this)
        contentListener?.onClosed(this)
    }
}
