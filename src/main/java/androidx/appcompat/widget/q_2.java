package androidx.appcompat.widget;

import menu.MenuItemModel;
import menu.MenuModel;

/** Told when the pointer enters (e) and leaves (o) an item of a popup menu. */
public interface q_2 {
    void e(MenuModel menu, MenuItemModel item);

    void o(MenuModel menu, MenuItemModel item);
}
