package com.velvovik.adapters.exchange.rendering.views.browser;

import android.app.Activity;

/** An in-app browser's url handling: the activity showing it and whether a url is being handled. */
public class BrowserUrlHandler {
    public static final String c = "a";

    public Activity a;
    public boolean b;

    public BrowserUrlHandler(Activity activity) {
        a = activity;
    }
}
