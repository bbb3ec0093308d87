package com.velvovik.adapters.exchange.rendering.interstitial;

import android.app.Dialog;
import android.content.Context;
import com.velvovik.adapters.exchange.rendering.views.webview.h_2;

/** A dialog that shows an ad's web view expanded. */
public class d_2 extends Dialog {
    public static final String u = "a";

    /** The web view shown, the one expanded, and whether it is expanded. */
    public h_2 f;
    public h_2 h;
    public boolean o;

    public d_2(Context context) {
        super(context);
    }

    /** Shows the expanded web view. */
    public void g() {
        setContentView(h);
        show();
    }
}
