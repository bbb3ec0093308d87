package com.velvovik.adapters.exchange.rendering.views.webview;

/** An MRAID ad's web views. */
public class c_2 extends d_2 {
    public static final String r = "d";
}
