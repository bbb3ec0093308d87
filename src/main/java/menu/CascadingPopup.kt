/*
 * Keeps the handler and a mutable list of the menus showing, each wrapping its menu model.
 */
package menu

import android.os.Handler

/** Popup menus cascading from one another: the handler their hover actions run on, the menus showing. */
class CascadingPopup(val handler: Handler) {
    val showingMenus = ArrayList<ShowingMenu>()

    /** One menu of the cascade that is showing. */
    class ShowingMenu(val menu: MenuModel)
}
