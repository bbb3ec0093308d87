/*
 * Queues tasks and hands them to the underlying executor one at a time. Each task is wrapped in a
 * TaskRunnable that holds this executor.
 */
package executors

import internal.tasks.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks one after another on the given executor. */
class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(task: Runnable) {
        tasks.add(TaskRunnable(14, this, task))
        // A new task starts only when none is active; otherwise it waits in the queue.
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        // Polling an empty queue sets active to null, so the next execute starts work again.
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
