/*
 * Gives access to a WebView provider's boundary objects. createWebView returns one for a given
 * WebView. The other methods return the converter, the statics and the names of the supported
 * features.
 */
package webkitcompat;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The installed WebView's support-library provider factory, seen through its boundary interfaces. */
public interface WebViewProviderFactoryAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    StaticsBoundaryInterface getStatics();

    String[] getWebViewFeatures();
}
