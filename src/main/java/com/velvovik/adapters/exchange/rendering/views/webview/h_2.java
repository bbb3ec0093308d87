package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;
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
}
