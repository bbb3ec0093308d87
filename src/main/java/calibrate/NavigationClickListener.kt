/*
 * Each click pops the calibration fragment's back stack once, returning to the screen before it.
 */
package calibrate

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gardalio.headshot.ui.fragments.calibration.CalibrationFragment

/** Calibration's back. */
class NavigationClickListener(private val fragment: CalibrationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().popBackStack()
    }
}
