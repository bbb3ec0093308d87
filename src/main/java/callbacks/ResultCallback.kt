/*
 * activity casts owner on every read, so an owner that is not a MainActivity throws there.
 */
package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardalio.headshot.ui.activities.main.MainActivity

/**
 * Takes a result on behalf of its owner. As the main screen's activity-result callback, hands the
 * overlay-permission result to the activity's waiting overlay helper.
 */
open class ResultCallback(val owner: Any?) : ActivityResultCallback<ActivityResult> {
    val activity get() = owner as MainActivity

    open fun invoke(result: Any?) {}

    override fun onActivityResult(result: ActivityResult) {
        // The result itself is ignored; when no helper is waiting, nothing happens.
        activity.overlayHelper?.onResult()
    }
}
