package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;

public final class n1_2 {
    private n1_2() {
    }

    /** The insets a view that does not fit system windows leaves: all of them, none kept locally. */
    public static void a(View view, Rect insets, Rect localInsets) {
        localInsets.setEmpty();
    }
}
