/*
 * Continues a task chain after a config container step by returning a task that has already
 * succeeded with a null result.
 */
package continuations

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import remoteconfigcore.ConfigContainer

/** Kind 12: once the defaults container is stored, completes with no result. */
class TaskContinuation(val kind: Int) : SuccessContinuation<ConfigContainer, Void> {
    /**
     * Neither the container nor kind is read, so the chain moves on at once whatever was stored.
     */
    override fun then(container: ConfigContainer?): Task<Void> = Tasks.forResult(null)
}
