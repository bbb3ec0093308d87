package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.view.ViewGroup;

/** The dialog of an expanded MRAID ad; b() takes the expanded web view out once it is cancelled. */
public class AdExpandedDialog extends AdBaseDialog {
    public AdExpandedDialog(Context context) {
        super(context);
    }

    public void b() {
        if (h != null && h.getParent() instanceof ViewGroup) {
            ((ViewGroup) h.getParent()).removeView(h);
        }
    }
}
