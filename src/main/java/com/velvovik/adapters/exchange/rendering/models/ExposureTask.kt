/*
 * Bundles a repeating exposure check: a weak reference, so the task does not keep the view alive,
 * the trackers, and a main-thread handler with the runnable it posts. cancel drops any pending
 * post and clears scheduled.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvovik.adapters.exchange.rendering.loading.LoadingTask
import java.lang.ref.WeakReference

/** Measures a view's exposure every 200 ms until each tracker's timer fires. */
class ExposureTask(view: View, @JvmField val trackers: List<ExposureTracker>, @JvmField val callback: Callback?) {
    @JvmField
    val viewRef = WeakReference(view)
    @JvmField
    var forced = false
    @JvmField
    var scheduled = false
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val runnable = LoadingTask(this, 1)

    fun cancel() {
        handler.removeCallbacks(runnable)
        scheduled = false
    }

    /** Whom the measurement is told to: kind 17 an auto player, 19 an impression tracker, else a video tracker. */
    class Callback(@JvmField val kind: Int, @JvmField val target: Any)
}
