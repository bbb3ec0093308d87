/*
 * Logs under tag MYTAG whether ad manager initialization succeeded; a null message means success,
 * otherwise the message ends the failure line.
 */
package adsinit

import ads.InitializationResult
import android.util.Log
import events.EventListener

class AdsInitListener : EventListener {
    /**
     * Routes to the static onInitialized, which Java can call without an instance.
     */
    override fun onResult(info: InitializationResult) = onInitialized(info)

    companion object {
        @JvmStatic
        fun onInitialized(result: InitializationResult) {
            val error = result.message
            Log.d("MYTAG", if (error == null) "Ad manager initialized" else "Ad manager initialization failed: $error")
        }
    }
}
