package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.view.ViewGroup;

/** The dialog of an expanded MRAID ad; b() takes the expanded web view out once it is cancelled. */
public class f_2 extends d_2 {
    public f_2(Context context) {
        super(context);
    }

    public void b() {
        if (h != null && h.getParent() instanceof ViewGroup) {
            ((ViewGroup) h.getParent()).removeView(h);
        }
    }
}
