// TEMPORARY part of LoadingTask.kt (kind 14, the resume handling that runs queued events) so that
// the mediation start compiles before that file joins the build: delete this file when it does.
package com.velvovik.adapters.exchange.rendering.loading

import app.util2.DivUtils
import com.velvovik.internal.services.AdsServices
import com.velvovik.internal.services.LifecycleObserver

class LoadingTask(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        if (taskType == 14) {
            (target as LifecycleObserver).pendingResume = false
            if (!AdsServices.isIdle()) DivUtils.runPendingEvents(AdsServices.pendingEvents)
        }
    }
}
