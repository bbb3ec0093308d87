package androidx.work

import android.util.Log

/** String helpers shared by the app's formatters and loggers. */
object x_2 {
    /** The value followed by its unit suffix, as the sliders' titles show it. */
    @JvmStatic
    fun k(value: Int, suffix: String): String = value.toString() + suffix

    /** Logs the failure's stack trace after the given message, under tag. */
    @JvmStatic
    fun w(e: Throwable, message: StringBuilder, tag: String) {
        Log.e(tag, message.append(Log.getStackTraceString(e)).toString())
    }

    /** A video player's state by name. */
    @JvmStatic
    fun C(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "READY"
        3 -> "PLAYING"
        4 -> "PAUSED"
        5 -> "COMPLETED"
        else -> "null"
    }

    @JvmStatic
    fun p(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
