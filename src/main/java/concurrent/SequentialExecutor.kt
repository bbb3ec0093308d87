/*
 * Holds the state a worker reads; ArrayDeque rejects null tasks and is not synchronized, so
 * callers sharing it across threads must lock it themselves.
 */
package concurrent

import java.util.ArrayDeque
import java.util.logging.Logger

/** The queue a TaskRunnable worker drains; state 1 idle, 2 queuing, 3 queued, 4 running. */
class SequentialExecutor {
    @JvmField
    val queue = ArrayDeque<Runnable>()
    @JvmField
    var state = 1
    @JvmField
    var counter = 0L

    companion object {
        @JvmField
        val log: Logger = Logger.getLogger(SequentialExecutor::class.java.name)
    }
}
