package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import report.Snapshot;

/** The MRAID interface of a web view: its expand properties and its current state. */
public class c_2 {
    public Snapshot g;
    public Object i;
}
