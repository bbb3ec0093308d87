/*
 * Runs on every destination change of the main NavController, showing or hiding the app bar and
 * setting its title.
 */
package callbacks

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.activities.main.MainActivity
import ui.binding.NavigationBinding

/** Shows the main toolbar, titled, on the two tabs' screens; the inner screens have their own toolbars. */
class NavDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val binding = activity.binding as NavigationBinding
        val info = destination.id == R.id.InfoFragment
        // Any destination other than these two hides the bar; MenuFragment and every other
        // destination get the menu title.
        binding.appBar.isVisible = info || destination.id == R.id.MenuFragment
        binding.toolbar.setTitle(if (info) R.string.info_title else R.string.menu_title)
    }
}
