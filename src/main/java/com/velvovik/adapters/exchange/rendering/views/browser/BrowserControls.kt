/*
 * A linear layout holding two plain views used as buttons and an optional events listener; the
 * listener starts null and keeps the activity it was made with.
 */
package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The browser's back and forward buttons; their backgrounds follow the page history. */
class BrowserControls(context: Context) : LinearLayout(context) {
    @JvmField
    val backButton = View(context)
    @JvmField
    val forwardButton = View(context)
    @JvmField
    var eventsListener: EventsListener? = null

    class EventsListener(@JvmField val activity: Activity)
}
