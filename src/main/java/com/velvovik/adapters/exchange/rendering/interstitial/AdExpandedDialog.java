/*
 * Adds a way to detach the expanded web view from the ViewGroup that holds it, so the view can be
 * attached elsewhere.
 */
package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.view.ViewGroup;

/** The dialog of an expanded MRAID ad; removeExpandedView() takes the expanded web view out once it is cancelled. */
public class AdExpandedDialog extends AdBaseDialog {
    public AdExpandedDialog(Context context) {
        super(context);
    }

    public void removeExpandedView() {
        // This does nothing when there is no expanded view or its parent is not a ViewGroup.
        if (expandedView != null && expandedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expandedView.getParent()).removeView(expandedView);
        }
    }
}
