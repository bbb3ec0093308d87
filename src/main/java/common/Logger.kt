/*
 * Writes one message straight to Logcat at the given priority, with no filtering.
 */
package common

import android.util.Log

object Logger {
    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
