/*
 * Gives Java callers a static way to resume a pending continuation with a value, on the calling
 * thread.
 */
package dispatch

import continuation.PendingContinuation

object Dispatching {
    @JvmStatic
    fun resume(value: Any?, continuation: PendingContinuation) = continuation.resumeWith(value)
}
