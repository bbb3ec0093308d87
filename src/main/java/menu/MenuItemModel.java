package menu;

import android.view.MenuItem;

/** An item of a menu model. */
public interface MenuItemModel extends MenuItem {
}
