package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/** A toolbar action bar's menu callback: the bar's toolbar (a.a) and the window callback (b). */
public class K_2 {
    public final Bar a;
    public final Window.Callback b;

    public K_2(Toolbar toolbar, Window.Callback callback) {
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
