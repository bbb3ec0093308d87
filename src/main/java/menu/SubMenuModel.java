/*
 * A submenu reporting the item it belongs to and its parent menu.
 */
package menu;

import android.view.MenuItem;

public interface SubMenuModel extends MenuModel {
    MenuItem getMenuItem();

    MenuModel getParentMenu();
}
