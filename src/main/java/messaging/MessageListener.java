/*
 * Receives a message posted from a WebView, with its origin, a main-frame flag and an untyped
 * reply proxy.
 */
package messaging;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageListener {
    void onPostMessage(WebView view, MessagePayload message, Uri sourceOrigin, boolean isMainFrame, Object replyProxy);
}
