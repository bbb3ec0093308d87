/*
 * Writes failures to the Android error log under a fixed tag, with error's stack trace attached.
 */
package failures

import android.util.Log

object ErrorLogger {
    /** Logs the message followed by the cause; error is the failure whose stack trace is kept. */
    @JvmStatic
    fun logFailure(cause: Throwable, message: String, error: Throwable) {
        Log.e("CAS.AI", message + cause, error)
    }
}
