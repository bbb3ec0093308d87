/*
 * Keeps the touch-speed test's state, label, current speed and best speed in the private
 * "touch_speed" preferences. The default types make state an Int, label a String and both speeds
 * Floats. Each default holds until its first set.
 */
package viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import viewmodel.StoredValue

/** The touch-speed test's stored result; state is a SelroLioState ordinal. */
class TouchSpeedViewModel(application: Application) : AndroidViewModel(application) {
    val preferences = application.getSharedPreferences("touch_speed", Context.MODE_PRIVATE)
    val state = StoredValue(preferences, "state", 0)
    val label = StoredValue(preferences, "label", "")
    val speed = StoredValue(preferences, "speed", 0f)
    val best = StoredValue(preferences, "best", 0f)
}
