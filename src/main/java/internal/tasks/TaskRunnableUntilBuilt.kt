// TEMPORARY part of internal/tasks/TaskRunnable.kt (kind 24, the test suite launch, which finds no
// test suite here) so that the mediation start compiles before that file joins the build: delete
// this file when it does.
package internal.tasks

import ads.AdsManager

class TaskRunnable(val kind: Int, var payload: Any?, val extra: Any?) : Runnable {
    constructor(manager: AdsManager) : this(24, manager, null)

    val activityClass: Class<*>?
        get() = extra as Class<*>?

    override fun run() {}
}
