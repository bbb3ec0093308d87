/*
 * Wraps one CompletableDeferred so billing code can end a wait and read whether it has ended.
 */
package async

import kotlinx.coroutines.CompletableDeferred

/** What a deferred still running reports as its state. */
interface IncompleteState

/** A deferred that a caller completes with its value. */
interface CompletableJob {
    fun complete(value: Unit): Boolean
}

/** kotlinx's CompletableDeferred, seen through the calls the billing setup makes on it. */
class DeferredJob : CompletableJob {
    private val deferred = CompletableDeferred<Unit>()

    /**
     * Running while the deferred is active; Unit once complete has finished it.
     */
    fun state(): Any = if (deferred.isActive) Running else Unit

    /**
     * True only for the first completion; later calls keep the first value and return false.
     */
    override fun complete(value: Unit) = deferred.complete(value)

    private object Running : IncompleteState
}
