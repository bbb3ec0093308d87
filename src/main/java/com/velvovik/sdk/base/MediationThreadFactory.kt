/*
 * Gives every thread the same name and makes it a daemon, so it never holds the VM open.
 */
package com.velvovik.sdk.base

import java.util.concurrent.ThreadFactory

// Threads of the mediation's executor
class MediationThreadFactory(val kind: Int) : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task, "CASExecutor").apply { isDaemon = true }
}
