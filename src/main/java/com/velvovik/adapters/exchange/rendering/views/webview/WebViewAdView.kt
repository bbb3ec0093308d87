/*
 * A frame layout for a web creative that nests its per-ad state: a slot for the click listener, an
 * optional MRAID interface, and a script executor bound to one web view.
 */
package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.widget.FrameLayout

/** Holds an ad's web creative; state.listener hears its clicks. */
class WebViewAdView(context: Context, @JvmField val mraidInterface: MraidInterface?) : FrameLayout(context) {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var listener: Any? = null
    }

    class MraidInterface(@JvmField val jsExecutor: JsExecutor)

    /** Runs MRAID scripts on the web view; variables keep what was last sent. */
    class JsExecutor(private val webView: WebViewBase) {
        @JvmField
        val variables = Variables()

        /**
         * This forwards to loadJavascript, so the script is queued on the view's thread and does
         * not run during this call.
         */
        fun evaluateMraidScript(script: String) = webView.loadJavascript(script)
    }

    class Variables {
        @JvmField
        var currentExposure: Any? = null
    }
}
