/*
 * Static helpers that build display and log text. Two of them append to a StringBuilder the caller
 * passes in, and that builder stays changed after they return.
 */
package strings

import android.util.Log

/** String helpers shared by the app's formatters and loggers. */
object StringHelpers {
    /** The value followed by its unit suffix, as the sliders' titles show it. */
    @JvmStatic
    fun withSuffix(value: Int, suffix: String): String = value.toString() + suffix

    /** Logs the failure's stack trace after the given message, under tag. */
    @JvmStatic
    fun logError(e: Throwable, message: StringBuilder, tag: String) {
        // The caller's builder keeps the appended stack trace after this call.
        Log.e(tag, message.append(Log.getStackTraceString(e)).toString())
    }

    /** A video player's state by name. */
    @JvmStatic
    fun playerState(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "READY"
        3 -> "PLAYING"
        4 -> "PAUSED"
        5 -> "COMPLETED"
        else -> "null"
    }

    /**
     * Returns the builder's whole content, e.g. a builder holding "ab" with text "c" and end ';'
     * gives "abc;".
     */
    @JvmStatic
    fun appendWithEnd(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
