/*
 * Routes one value from a settings control to the view model field that kind selects.
 */
package settings

import com.gardalio.headshot.ui.fragments.settings.SettingsFragment

/** SettingsFragment's callbacks: 0 stroke colour chosen, 1 the switch, 2 the interval, 3 text colour chosen. */
class SettingsCallback(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val viewModel = fragment.settingsViewModel
        when (kind) {
            // Colours are stored as their index in getColors(), so a colour missing from the list
            // stores -1.
            0 -> viewModel.strokeColor.set(viewModel.getColors().indexOf(value))
            // A value of another type fails the cast with ClassCastException. Kinds outside 0 to 3
            // do nothing.
            1 -> viewModel.switchOn.set(value as Boolean)
            2 -> viewModel.interval.set(value as Int)
            3 -> viewModel.textColor.set(viewModel.getColors().indexOf(value))
        }
    }
}
