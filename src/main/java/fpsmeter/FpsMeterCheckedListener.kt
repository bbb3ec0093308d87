/*
 * Writes each check box change into an observable setting on the fragment's view model, chosen by
 * kind; any kind but 0, not just 1, selects screenTouchOn.
 */
package fpsmeter

import android.widget.CompoundButton
import com.gardalio.headshot.ui.fragments.fps_meter.FPSMeterFragment

/** Stores FPSMeterFragment's check boxes: 0 useTexture, 1 screenTouchOn. */
class FpsMeterCheckedListener(private val fragment: FPSMeterFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val value = if (kind == 0) fragment.settingsViewModel.useTexture else fragment.settingsViewModel.screenTouchOn
        value.set(checked)
    }
}
