/*
 * Notices a presenter sends, each passing the menu concerned.
 */
package menu;

/** Told when a presenter opens a submenu and when a menu closes. */
public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onStateChanged(MenuModel subMenu);
}
