package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;
import internal.tasks.TaskRunnable;
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.c_2;

/** A web view showing an ad, with its MRAID interface. */
public class h_2 extends WebView {
    public c_2 mraidInterface;

    public h_2(Context context) {
        super(context);
    }

    public c_2 getMRAIDInterface() {
        return mraidInterface;
    }

    /** Evaluates the script in the page now. */
    public void f(String script) {
        evaluateJavascript(script, null);
    }

    /** Queues the script on the view's thread, run as a javascript: URL. */
    public void a(String script) {
        post(new TaskRunnable(this, "javascript: " + script));
    }
}
