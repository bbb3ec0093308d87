/*
 * The activity is set at construction but stays a public mutable field, and inProgress starts
 * false until a caller sets it.
 */
package com.velvovik.adapters.exchange.rendering.views.browser;

import android.app.Activity;

/** An in-app browser's url handling: the activity showing it and whether a url is being handled. */
public class BrowserUrlHandler {
    public static final String TAG = "a";

    public Activity activity;
    public boolean inProgress;

    public BrowserUrlHandler(Activity activity) {
        this.activity = activity;
    }
}
