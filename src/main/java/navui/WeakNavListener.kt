/*
 * Keeps a navigation bar's checked item in step with the NavController's current destination. It
 * holds the bar only through a WeakReference, so the bar can be collected while this listener
 * stays registered.
 */
package navui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/** Checks the navigation item whose destination is shown; removes itself once the view is gone. */
class WeakNavListener(
    val navigation: WeakReference<out NavigationBarView>,
    val navController: NavController,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = navigation.get()
        if (view == null) {
            // Once the view is gone, the listener unregisters itself on the next destination
            // change and leaves the menu alone.
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Matching against the whole hierarchy means an item whose id names a nested graph is
            // checked while any destination inside that graph is shown. Items that don't match are
            // left as they are.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
