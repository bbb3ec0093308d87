/*
 * Acts as a fullscreen ad whose show writes an integration report to the log instead of drawing
 * anything. It then tells its content listener the ad was shown and closed, so the show flow ends
 * as it would for a real ad.
 */
package com.velvovik.internal.integration

import android.app.Activity
import android.util.Log
import androidx.appcompat.widget.k1_2
import com.velvovik.mediation.NetworkInfo
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.mediation.FullscreenAd

// The integration report, shown in place of an ad while debugging: written to the log.
class ContentReport(private val report: k1_2, waterfall: Waterfall, info: NetworkInfo) : FullscreenAd("IntegrationReport") {
    init {
        networkInfo = info
    }

    override fun show(activity: Activity) {
        // The casts throw ClassCastException if g or f hold other types.
        Log.i("CAS.AI", "Integration report for " + report.e + ": " + (report.g as IntegrationStatus).value)
        @Suppress("UNCHECKED_CAST")
        for (entry in report.f as List<AdapterEntry>) {
            Log.i("CAS.AI", entry.name + " adapter " + entry.adapter.value + ", sdk " + entry.sdk.value + " " + entry.sdk.message)
        }
        // Shown comes before closed, both at once, so the listener sees a complete impression; a
        // null listener skips both.
        contentListener?.markShown(this)
        contentListener?.onClosed(this)
    }
}
