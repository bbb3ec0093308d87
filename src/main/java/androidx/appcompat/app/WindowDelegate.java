/*
 * Keeps a window's action-bar state as public fields and tells the window's callback when a menu
 * closes. All close reports go through callOnPanelClosed, which reads the callback fresh from the
 * window on every call and stays silent once destroyed is set. closePanel drops the panel's menu
 * reference in every case, so a later close of the same panel finds no menu to close.
 */
package androidx.appcompat.app;

import android.view.Window;
import menu.MenuModel;

/** A window's action-bar delegate: its window, its panels and whether its action bar shows. */
public class WindowDelegate {
    public Window window;
    public boolean hasActionBar;
    public boolean destroyed;
    public PanelState[] panels;
    /** The context, the action-mode view, the sub-decor and the status guard. */
    public android.content.Context context;
    public android.view.View actionModeView;
    public android.view.ViewGroup subDecor;
    public android.view.View statusGuard;
    /** Whether the action mode overlays the content. */
    public boolean overlayActionMode;
    /** Rects reused on each insets pass. */
    public android.graphics.Rect tempRect1;
    public android.graphics.Rect tempRect2;

    public WindowDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the panel's menu closed. */
    public void callOnPanelClosed(int featureId, PanelState panel, MenuModel menu) {
        Window.Callback callback = window.getCallback();
        // Nothing is reported after destroyed is set or while the window has no callback.
        if (callback != null && !destroyed) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** Tells the window callback that the action bar's menu closed. */
    public void onActionMenuClosed(MenuModel menu) {
        // Reports feature id 108 with no panel, through the same destroyed and null-callback
        // checks.
        callOnPanelClosed(108, null, menu);
    }

    /** Closes the panel; its menu closes with it when allMenusAreClosing. */
    public void closePanel(PanelState panel, boolean allMenusAreClosing) {
        // The menu is closed only when all menus are closing and one is attached; otherwise it is
        // just detached.
        if (allMenusAreClosing && panel.menu != null) {
            panel.menu.close(false);
        }
        // Cleared in every case, so the panel never keeps its menu after closing.
        panel.menu = null;
    }
}
