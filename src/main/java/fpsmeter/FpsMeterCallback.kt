/*
 * Routes values from the FPS meter screen to its fragment by the kind fixed at construction; a
 * kind with no branch, such as 1, ignores every value.
 */
package fpsmeter

import android.content.Intent
import com.gardalio.headshot.services.FPSCounterService
import com.gardalio.headshot.ui.fragments.fps_meter.FPSMeterFragment

/** FPSMeterFragment's callbacks: 0 the switch, 2 the service's running state, 3 brightness, 4 volume, 5 text size. */
class FpsMeterCallback(private val fragment: FPSMeterFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // On without overlay permission asks for it; off with permission sends the service
                // its stop action; anything else, null included, does nothing.
                val running = fragment.hasOverlayPermission()
                if (value == true && !running) {
                    fragment.requestOverlayPermission()
                } else if (value == false && running) {
                    val activity = fragment.requireActivity()
                    activity.startService(Intent(activity, FPSCounterService::class.java).setAction("action_stop_service"))
                }
            }
            2 -> fragment.binding.switchControl.setSwitchChecked(value == true)
            // These casts throw if the value is null or not an Int.
            3 -> fragment.settingsViewModel.brightness = value as Int
            4 -> fragment.settingsViewModel.volume = value as Int
            5 -> fragment.settingsViewModel.contrast.set(value as Int)
        }
    }
}
