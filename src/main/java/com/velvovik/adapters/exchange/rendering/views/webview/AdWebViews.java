/*
 * Public fields only, all null until callers assign them; the MRAID subclass adds nothing to them.
 */
package com.velvovik.adapters.exchange.rendering.views.webview;

import androidx.appcompat.widget.k1_2;

/** An ad's web view pair: the creative's view, the expanded one, and their settings. */
public class AdWebViews {
    public k1_2 l;
    public WebViewBase h;
    /** The creative's own web view. */
    public WebViewBase i_3;
}
