/*
 * Two static helpers for resuming coroutines: intercepted reuses a PendingContinuation or wraps
 * any other Completion, and wrap boxes a throwable as an Outcome.
 */
package div

import continuation.PendingContinuation
import coroutines.Completion
import result.Outcome

object Continuations {
    @JvmStatic
    fun intercepted(continuation: Completion): PendingContinuation =
        continuation as? PendingContinuation ?: PendingContinuation(continuation)
}

object Failures {
    @JvmStatic
    fun wrap(exception: Throwable): Outcome = Outcome(exception)
}
