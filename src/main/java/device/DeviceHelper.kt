/*
 * Builds a readable device name from Build's manufacturer and model strings, as an extension
 * usable on any Context.
 */
package device

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel

/** InfoFragment's device helper. */
class DeviceHelper : ViewModel() {
    /** Maker and model, the maker left out where the model already starts with it. */
    fun Context.getDeviceName(): String {
        val maker = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
        // The check ignores case, and MODEL is returned as it is. Maker xyz with model XYZ 5 gives
        // XYZ 5, while model Q5 gives Xyz Q5.
        return if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL else "$maker ${Build.MODEL}"
    }
}
