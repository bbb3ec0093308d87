/*
 * An activity that only holds its web view, which stays null until one is assigned.
 */
package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity
import android.webkit.WebView

/** Opens an ad's landing page in its own web view. */
class AdBrowserActivity : Activity() {
    @JvmField
    var webView: WebView? = null
}
