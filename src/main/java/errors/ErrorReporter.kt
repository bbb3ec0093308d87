/*
 * Reports an error by logging the code's name together with the throwable's stack trace.
 */
package errors

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(code: ErrorCode, error: Throwable) {
        Log.e("ErrorReporter", code.name, error)
    }
}
