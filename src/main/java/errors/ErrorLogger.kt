/*
 * Logs at error priority, adding the error's class name to the message and attaching cause's stack
 * trace.
 */
package errors

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun logError(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error.javaClass.name, cause)
    }
}
