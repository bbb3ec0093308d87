/*
 * Runs in one of two modes, fixed by the constructor used, and the type of target depends on that
 * mode. Mode 0 wraps a weakly held runnable and either runs it or removes it from its handler.
 * Mode 1 is a request timeout: start schedules it at one fifth of the configured timeout, and when
 * it fires it calls onRequestTimeout on the unit if that unit is still reachable.
 */
package com.velvovik.internal.impl

import com.velvovik.mediation.PlacementAdBase
import com.velvovik.sdk.base.CancelableRunnable
import com.velvovik.sdk.base.TaskHandler
import com.velvovik.sdk.base.ThreadHelper
import core.AdsGlobals
import org.json.JSONException
import refs.WeakRunnable
import app.util2.DivUtils
import java.lang.ref.WeakReference

open class RequestTimeoutTask : CancelableRunnable {

    @JvmField
    val mode: Int
    @JvmField
    var handler: TaskHandler? = null
    @JvmField
    var target: Any? = null

    constructor() {
        mode = 1
    }

    constructor(runnable: Runnable, handler: TaskHandler) {
        mode = 0
        this.handler = handler
        val reference = WeakReference(runnable)
        target = WeakRunnable(reference)
    }

    @Throws(JSONException::class)
    open fun start(unit: PlacementAdBase) {
        // Cancelling first clears any earlier schedule and target, so a restarted timeout never
        // fires twice.
        cancel()

        target = WeakReference(unit)
        unit.beginRequest()

        // Target is checked again after beginRequest; if it was cleared in the meantime, no
        // timeout is scheduled.
        if (target != null) {
            // A configured timeout of 10000 yields a delay of 2000.
            val delay = DivUtils.getTimeoutFor(AdsGlobals.settings) / 5
            ThreadHelper.mainHandler.schedule(delay.toLong(), this)
        }
    }

    /**
     * Returns true when the tracked unit is this unit or has already been collected.
     */
    open fun isTargeting(unit: PlacementAdBase): Boolean {
        val reference = target as WeakReference<*>?
        val m: PlacementAdBase? = reference?.get() as PlacementAdBase?
        return m == null || m == unit
    }

    final override fun cancel() {
        when (mode) {
            0 -> {
                val d = target as WeakRunnable
                val b = d.reference?.get() as Runnable?

                if (b != null) {
                    handler?.removeCallbacks(b)
                    d.reference = null
                }

                handler = null
            }
            else -> {
                target = null
                handler?.removeCallbacks(this)
                handler = null
            }
        }
    }

    final override fun setHandler(handler: TaskHandler) {
        this.handler = handler
    }

    final override fun isActive(): Boolean {
        return when (mode) {
            0 -> {
                val d = target as WeakRunnable
                val b = d.reference?.get() as Runnable?
                b != null && handler != null
            }
            else -> {
                val reference = target as WeakReference<*>?
                val m: PlacementAdBase? = reference?.get() as PlacementAdBase?
                m != null
            }
        }
    }

    /**
     * Both branches clear their references after running, so a fired task then reports isActive as
     * false.
     */
    final override fun run() {
        when (mode) {
            0 -> {
                val d = target as WeakRunnable

                val b = d.reference?.get() as Runnable?
                b?.run()
                d.reference = null

                handler = null
            }
            else -> {
                handler = null

                val reference = target as WeakReference<*>?
                if (reference != null) {
                    val m: PlacementAdBase? = reference.get() as PlacementAdBase?
                    m?.onRequestTimeout()
                }
                target = null
            }
        }
    }
}
