package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/** A toolbar standing as the window's action bar: the bar's toolbar (a.a) and the window callback (b). */
public class ToolbarDecor {
    public final Bar a;
    public final Window.Callback b;

    public ToolbarDecor(Toolbar toolbar, Window.Callback callback) {
        a = new Bar(toolbar);
        b = callback;
    }

    public static class Bar {
        public final Toolbar a;

        public Bar(Toolbar toolbar) {
            a = toolbar;
        }
    }
}
