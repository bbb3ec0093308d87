/*
 * A coroutine dispatcher that queues each block and forwards queued work, wrapped in a
 * TaskRunnable that also carries this dispatcher, to the underlying dispatcher.
 */
package limiting

import internal.tasks.TaskRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Queues tasks and runs them in batches through a worker dispatched on the given dispatcher. */
class LimitedDispatcher(@JvmField val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    fun obtainTask(): Runnable? = queue.poll()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        // The head of the queue is polled, which under concurrent dispatch may be another thread's
        // block.
        obtainTask()?.let { dispatcher.dispatch(this, TaskRunnable(11, it, this)) }
    }
}
