// Stand-in for Meta Audience Network's MediaView (ad network SDK, not served): a plain view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
