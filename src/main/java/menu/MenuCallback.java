/*
 * Receives menu item selections, answering each with a Boolean, and menu mode changes.
 */
package menu;

import android.view.MenuItem;

/** Told when an item of a menu is picked and when the menu changes mode. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
