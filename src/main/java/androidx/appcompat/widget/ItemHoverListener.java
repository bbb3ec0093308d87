/*
 * A pair of callbacks, each given the menu and the item under the pointer.
 */
package androidx.appcompat.widget;

import menu.MenuItemModel;
import menu.MenuModel;

/** Told when the pointer enters and leaves an item of a popup menu. */
public interface ItemHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    void onItemHoverExit(MenuModel menu, MenuItemModel item);
}
