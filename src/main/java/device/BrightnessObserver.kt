/*
 * Re-reads device information into the fragment whenever the observed setting changes. The handler
 * given decides which thread onChange runs on.
 */
package device

import android.database.ContentObserver
import android.os.Handler
import com.gardalio.headshot.ui.fragments.info.InfoFragment

/** Watches the brightness setting while InfoFragment shows and refreshes its facts on a change. */
class BrightnessObserver(private val fragment: InfoFragment, handler: Handler) : ContentObserver(handler) {
    /**
     * selfChange is not read; every change triggers a full refresh.
     */
    override fun onChange(selfChange: Boolean) {
        fragment.populateDeviceInfo()
    }
}
