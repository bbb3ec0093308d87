package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompat's list popup window. */
public class E0_2 extends ListPopupWindow {

    public E0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
