/*
 * Debug-level logging; a call with exactly two strings binds to the tag-and-message overload, not
 * the formatting one.
 */
package logging

import android.util.Log

object DebugLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d("DebugLog", String.format(format, *args))
    }
}
