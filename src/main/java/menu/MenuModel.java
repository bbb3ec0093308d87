/*
 * A menu that reaches its root and closes itself or every menu.
 */
package menu;

import android.view.Menu;

/** A menu: the root one or a submenu below it. */
public interface MenuModel extends Menu {
    MenuModel getRootMenu();

    void close(boolean closeAllMenus);
}
