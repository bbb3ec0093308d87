/*
 * Sizes a view to the status bar height each time window insets are applied and paints it with the
 * given colour, returning the insets unchanged so other views still receive them.
 */
package app.ui;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class StatusBarInsetListener implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final int backgroundColor;

    public StatusBarInsetListener(View view, int backgroundColor) {
        this.view = view;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // WindowInsets.Type and getInsets(int) need API level 30 or higher.
        Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view's height becomes the top status bar inset, e.g. 63 px, and setting the params
        // again requests a new layout.
        params.height = statusBarInsets.top;
        view.setLayoutParams(params);
        view.setBackgroundColor(backgroundColor);
        return insets;
    }

}
