/*
 * Handles clicks on the settings rows and the toolbar's back button, choosing the action by kind.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.appcompat.app.a_2
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.fragments.settings.SettingsFragment
import com.sdk.onboard.ActivityOnBoard

/** SettingsFragment's rows (0 FAQ, 1 onboarding, 2 premium, 3 touch speed) and 4 the toolbar's back. */
class SettingsClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // When the fragment has no host activity, the click is ignored.
        val activity = fragment.hostActivity ?: return
        // Any kind outside 0 to 3, not only 4, falls through to the back press, which goes through
        // the activity's OnBackPressedDispatcher.
        when (kind) {
            0 -> activity.navigateTo(R.id.FaqFragment)
            1 -> activity.startActivity(Intent(activity, ActivityOnBoard::class.java))
            2 -> a_2.f0(activity, null)
            3 -> activity.navigateTo(R.id.SelroLioFragment)
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
