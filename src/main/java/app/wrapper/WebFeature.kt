/*
 * Each constant carries an androidx feature name; isSupported asks the installed WebView afresh on
 * every call.
 */
package app.wrapper

import androidx.webkit.WebViewFeature

/** A WebView feature, asked of the installed WebView. */
enum class WebFeature(private val featureName: String) {
    MESSAGE_PAYLOAD(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER);

    fun isSupported(): Boolean = WebViewFeature.isFeatureSupported(featureName)
}
