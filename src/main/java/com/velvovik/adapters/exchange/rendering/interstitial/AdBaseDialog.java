/*
 * A dialog whose content becomes the expanded web view when showExpanded runs. webView,
 * expandedView and isExpanded are public fields that callers set.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.app.Dialog;
import android.content.Context;
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase;

/** A dialog that shows an ad's web view expanded. */
public class AdBaseDialog extends Dialog {
    public static final String TAG = "a";

    /** The web view shown, the one expanded, and whether it is expanded. */
    public WebViewBase webView;
    public WebViewBase expandedView;
    public boolean isExpanded;

    public AdBaseDialog(Context context) {
        super(context);
    }

    /** Shows the expanded web view. */
    public void showExpanded() {
        // setContentView throws IllegalStateException if expandedView still has a parent.
        // AdExpandedDialog.removeExpandedView removes that parent.
        setContentView(expandedView);
        show();
    }
}
