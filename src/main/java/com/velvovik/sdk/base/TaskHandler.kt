/*
 * Wraps a Handler on the given looper: schedule posts after a delay in milliseconds and first
 * hands cancelable tasks this handler, while post does not.
 */
package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

// The mediation's handler: a cancelable task learns the handler it was posted to.
class TaskHandler(looper: Looper, val kind: Int) : Handler(looper) {

    fun schedule(delay: Long, task: Runnable) {
        if (task is CancelableRunnable) task.setHandler(this)
        postDelayed(task, delay)
    }

    // Posted with the token, so the tasks of one token can be removed together.
    fun post(token: Int, task: Runnable): Boolean = postAtTime(task, token, SystemClock.uptimeMillis())
}
