/*
 * Holds a web view, its creative model and a listener for TrackingEvent values. Clicks are
 * recorded through the model's interaction tracker.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.view.View

/** Reports a web creative's events: its clicks and, once seen, its impression. */
class ImpressionTracker(
    @JvmField val webView: View,
    @JvmField val creativeModel: CreativeModel,
    @JvmField val listener: Listener,
) {
    fun interface Listener {
        fun onEvent(event: TrackingEvent)
    }

    class CreativeModel(@JvmField val interactionTracker: InteractionTracker)

    fun interface InteractionTracker {
        fun trackClick()
    }
}
