/*
 * Answers clicks for the SelroLio fragment, looking up the host MainActivity and the fragment's
 * binding only when a click arrives, so the fragment must still be attached at that time.
 */
package app.selrolio.listeners

import actions.DialogAction
import android.view.View
import com.gardalio.headshot.App
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.activities.main.MainActivity
import com.gardalio.headshot.ui.fragments.touch_speed.SelroLioFragment
import ui.binding.SelroLioFragmentBinding
import dialogs.ConfirmDialog

// Mode 0 opens the confirmation dialog; any other mode stores the seek bar progress and navigates on.
class SelroLioClickListener(val fragment: SelroLioFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Throws if the fragment has no host or its host is not a MainActivity.
                val activity = fragment.host!! as MainActivity
                ConfirmDialog(activity, DialogAction(fragment, 2)).show()
            }
            1 -> {
                // The progress is stored even when the safe-call cast below finds no host and
                // navigation is skipped.
                App.selectTarget = (fragment.binding as SelroLioFragmentBinding).speedBar.progress
                (fragment.host as MainActivity?)?.navigateTo(R.id.action_selroLio_to_game)
            }
            else -> {
                App.selectTarget = (fragment.binding as SelroLioFragmentBinding).speedBar.progress
                (fragment.host as MainActivity?)?.navigateTo(R.id.action_selroLio_to_game)
            }
        }
    }
}
