/*
 * Checks every touch on a check box before the box handles it.
 */
package fpsmeter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.a_2
import com.gardalio.headshot.ui.fragments.fps_meter.FPSMeterFragment

/** The premium gate on FPSMeterFragment's check boxes: while locked a touch opens the paywall. */
class FpsMeterTouchListener(private val fragment: FPSMeterFragment, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is tested; when a_2.k() is true, a_2.f0 gets the view's context and
        // returning true stops the box from toggling.
        if (event.action == MotionEvent.ACTION_DOWN && a_2.k()) {
            a_2.f0(view.context, null)
            return true
        }
        return false
    }
}
