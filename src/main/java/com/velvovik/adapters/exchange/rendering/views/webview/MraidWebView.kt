/*
 * Adds a link back to its ad view and a call that queues mraid.onExpand() into the page.
 */
package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context

/** The web view of an MRAID creative, inside its ad view. */
class MraidWebView(context: Context) : WebViewBase(context) {
    @JvmField
    val logTag = "MraidWebView"
    @JvmField
    var adView: WebViewAdView? = null

    fun initMraidExpanded() {
        loadJavascript("mraid.onExpand();")
    }
}
