package com.android.billingclient.api

import java.util.concurrent.ThreadFactory

// Threads of the mediation's executor
class v_2(val kind: Int) : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task, "CASExecutor").apply { isDaemon = true }
}
