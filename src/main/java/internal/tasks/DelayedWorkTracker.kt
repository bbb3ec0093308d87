/*
 * Holds the scheduler that receives each work spec, plus a constant tag.
 */
package internal.tasks

import specs.WorkSpec

/** Hands work to the scheduler once its delay has passed. */
class DelayedWorkTracker(@JvmField val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(workSpec: WorkSpec)
    }

    companion object {
        const val TAG = "DelayedWorkTracker"
    }
}
