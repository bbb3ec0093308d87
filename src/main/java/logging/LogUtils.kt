/*
 * Logs at a given priority and rounds doubles with Math.round, where halves go up: 2.5 gives 3 and
 * -2.5 gives -2.
 */
package logging

import android.util.Log

object LogUtils {
    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun roundToLong(value: Double): Long = Math.round(value)
}
