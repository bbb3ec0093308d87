/*
 * Finishes the overlay-permission round trip by reading the permission again instead of relying on
 * how the screen was left.
 */
package fpsmeter

import android.content.Intent
import android.provider.Settings
import com.gardalio.headshot.ui.activities.main.MainActivity
import com.gardalio.headshot.ui.fragments.fps_meter.FPSMeterFragment
import androidx.core.content.ContextCompat
import overlay.OverlayHelper

/** Back from the overlay-permission screen: starts the service when granted, else turns the switch back off. */
class OverlayPermissionCallback(
    private val activity: MainActivity,
    private val intent: Intent,
    private val fragment: FPSMeterFragment,
) : OverlayHelper {
    override fun onResult() {
        if (Settings.canDrawOverlays(activity)) {
            ContextCompat.startForegroundService(activity, intent)
        } else {
            // Unchecking the switch keeps it showing off when no service was started.
            fragment.binding.switchControl.setSwitchChecked(false)
        }
    }
}
