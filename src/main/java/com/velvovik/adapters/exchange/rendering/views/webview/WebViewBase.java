/*
 * A WebView with a public MRAID interface slot, null until assigned, and two ways to run script.
 */
package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;
import internal.tasks.TaskRunnable;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface;

/** A web view showing an ad, with its MRAID interface. */
public class WebViewBase extends WebView {
    public MraidInterface mraidInterface;

    public WebViewBase(Context context) {
        super(context);
    }

    public MraidInterface getMRAIDInterface() {
        return mraidInterface;
    }

    /** Evaluates the script in the page now. */
    public void evaluateScript(String script) {
        // No result callback is passed, so the script's return value is dropped.
        evaluateJavascript(script, null);
    }

    /** Queues the script on the view's thread, run as a javascript: URL. */
    public void loadJavascript(String script) {
        // View.post defers the work to the view's message queue, so it runs after work already
        // queued there, even when called from the UI thread; the runnable gets the view and the
        // prefixed script.
        post(new TaskRunnable(this, "javascript: " + script));
    }
}
