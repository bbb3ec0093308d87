/*
 * Writes each console message to the Android log at error priority, under the tag the caller
 * gives.
 */
package console

import android.util.Log

object ConsoleLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
