package androidx.appcompat.app;

import android.view.Window;
import menu.MenuModel;

/** A window's action-bar delegate: its window, its panels and whether its action bar shows. */
public class WindowDelegate {
    public Window m;
    public boolean G;
    public boolean R;
    public PanelState[] panels;
    /** The context, the sub-decor view, the content parent and the status guard. */
    public android.content.Context l;
    public android.view.View w;
    public android.view.ViewGroup B;
    public android.view.View D;
    /** Whether the content overlays the action bar. */
    public boolean I;
    /** Rects reused on each insets pass. */
    public android.graphics.Rect d0;
    public android.graphics.Rect e0;

    public WindowDelegate(Window window) {
        m = window;
    }

    /** Tells the window callback that the panel's menu closed. */
    public void r(int featureId, PanelState panel, MenuModel menu) {
        Window.Callback callback = m.getCallback();
        if (callback != null && !R) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** Tells the window callback that the action bar's menu closed. */
    public void s(MenuModel menu) {
        r(108, null, menu);
    }

    /** Closes the panel; its menu closes with it when allMenusAreClosing. */
    public void t(PanelState panel, boolean allMenusAreClosing) {
        if (allMenusAreClosing && panel.h != null) {
            panel.h.close(false);
        }
        panel.h = null;
    }
}
