/*
 * stepsLeft starts at 0 rather than at steps.size, and it is the only mutable field.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.os.Handler

/** A queued MRAID request: its steps, the steps left, and start run on handler to start it. */
class MraidRequest(@JvmField val steps: List<Any?>, @JvmField val handler: Handler, @JvmField val start: Runnable) {
    @JvmField
    var stepsLeft = 0
}
