package com.velvovik.adapters.exchange.rendering.interstitial;

import android.app.Dialog;
import android.content.Context;
import com.velvovik.adapters.exchange.rendering.views.webview.AdWebView;

/** A dialog that shows an ad's web view expanded. */
public class AdBaseDialog extends Dialog {
    public static final String u = "a";

    /** The web view shown, the one expanded, and whether it is expanded. */
    public AdWebView f;
    public AdWebView h;
    public boolean o;

    public AdBaseDialog(Context context) {
        super(context);
    }

    /** Shows the expanded web view. */
    public void g() {
        setContentView(h);
        show();
    }
}
