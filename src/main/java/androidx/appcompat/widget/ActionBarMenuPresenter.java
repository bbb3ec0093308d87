/*
 * Holds a presenter's menu, callback and overflow flag as public fields; isOverflowMenuShowing
 * just reads overflowShowing, which nothing here sets, and openSubMenuId starts at 0.
 */
package androidx.appcompat.widget;

import menu.MenuModel;
import menu.PresenterCallback;

/** Presents a menu in an action bar, with an overflow popup. */
public class ActionBarMenuPresenter {
    /** The menu presented. */
    public MenuModel menu;
    /** Told when a submenu opens and when a menu closes. */
    public PresenterCallback callback;
    /** Id of the item whose submenu opened last. */
    public int openSubMenuId;
    /** Whether the overflow popup shows. */
    public boolean overflowShowing;

    /** Whether the overflow popup shows. */
    public boolean isOverflowMenuShowing() {
        return overflowShowing;
    }
}
