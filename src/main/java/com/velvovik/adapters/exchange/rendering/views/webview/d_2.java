package com.velvovik.adapters.exchange.rendering.views.webview;

import androidx.appcompat.widget.k1_2;

/** An ad's web view pair: the creative's view, the expanded one, and their settings. */
public class d_2 {
    public k1_2 l;
    public h_2 h;
    /** The creative's own web view. */
    public h_2 i_3;
}
