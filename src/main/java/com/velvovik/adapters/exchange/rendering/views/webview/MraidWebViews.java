/*
 * Adds only a tag constant to the shared web view fields.
 */
package com.velvovik.adapters.exchange.rendering.views.webview;

/** An MRAID ad's web views. */
public class MraidWebViews extends AdWebViews {
    public static final String TAG = "d";
}
