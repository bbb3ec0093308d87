/*
 * Provides shared dispatch points: a main-thread TaskHandler, a TaskHandler on a dedicated
 * HandlerThread, and a four-thread pool whose idle threads, core ones included, end after five
 * seconds. The helpers post or schedule work on the main handler, run it inline when already on
 * the main looper, or block the caller until a main-thread task finishes.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object ThreadHelper {

    /**
     * The thread is started during initialization, before backgroundHandler reads its looper
     * below.
     */
    private val handler = HandlerThread("CASHandler").apply(Thread::start)

    val mainHandler = TaskHandler(Looper.getMainLooper(), 1)
    val executor = ThreadPoolExecutor(
            /* corePoolSize = */ 4,
            /* maximumPoolSize = */ 4,
            /* keepAliveTime = */ 5L,
            /* unit = */ TimeUnit.SECONDS,
            /* workQueue = */ LinkedBlockingQueue<Runnable>(),
            /* threadFactory = */ MediationThreadFactory(1)
        ).apply { allowCoreThreadTimeOut(true) }

    val backgroundHandler = TaskHandler(handler.looper, 1)

    fun runOnMain(action: Runnable) {
        if (mainHandler.looper == Looper.myLooper()) action.run() else mainHandler.post(action)
    }

    fun runDelayed(millis: Int, action: Runnable) {
        mainHandler.schedule(millis.toLong(), action)
    }

    fun postDelayed(millis: Long, callable: Callable<out Any?>) {
        mainHandler.schedule(millis, Runnable { callable.call() })
    }

    fun runInBackground(action: Runnable) {
        backgroundHandler.post(action)
    }

    fun runOnMainThread(timeout: Long /*sec*/, callable: Callable<out Any?>) {
        if (mainHandler.looper == Looper.myLooper()) {
            callable.call()
        } else {
            val task = FutureTask(callable)
            mainHandler.post(task)
            // A zero timeout waits without limit. Otherwise task.get throws TimeoutException after
            // that many seconds, and an exception from the callable comes back wrapped in
            // ExecutionException.
            if (timeout == 0L) {
                task.get()
            } else {
                task.get(timeout, TimeUnit.SECONDS)
            }
        }
    }
}
