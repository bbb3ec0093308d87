/*
 * Wraps the given toolbar in a Bar at construction and keeps the window callback beside it; both
 * are final, so changing either needs a new ToolbarDecor.
 */
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/** A toolbar standing as the window's action bar: the bar's toolbar and the window callback. */
public class ToolbarDecor {
    public final Bar bar;
    public final Window.Callback windowCallback;

    public ToolbarDecor(Toolbar toolbar, Window.Callback callback) {
        bar = new Bar(toolbar);
        windowCallback = callback;
    }

    /**
     * A plain holder of one toolbar, made by ToolbarDecor's constructor.
     */
    public static class Bar {
        public final Toolbar toolbar;

        public Bar(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
