/*
 * Runs one of many unrelated jobs, chosen by an integer kind, each reading its two slots, payload
 * and extra, with casts fixed by that kind. The secondary constructors fix the kind and slot order
 * for some jobs; the others pass kind directly. Kinds 6, 11, 24 and the default branch re-post
 * this same instance, so state survives between runs. payload is mutable because kind 11 and the
 * kind 17 queue loop replace it with each task they run. A top-level helper resolves the class
 * that kind 24 opens, once, when that runnable is built.
 */
package internal.tasks

import ads.AdsManager

import coroutines.CoroutineExceptions
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

import app.billing.ui.PurchaseDialog

import kotlinx.coroutines.android.HandlerDispatcher

import util.Consumer

import views.ViewSupport

import selects.OnTimeoutClause
import selects.SelectImplementation

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.customview.widget.ViewDragHelper

import concurrent.SequentialExecutor

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.G
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.b_2
import com.android.billingclient.api.r_2
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.behavior.SwipeDismissBehavior

import app.db.MultiHandler

import binding.SliderBinder

import console.ConsoleLog

import constraints.ConstraintController

import kotlin.coroutines.EmptyCoroutineContext

import display.AdDisplay

import errors.ErrorCode
import errors.ErrorReporter

import executors.SerialExecutor

import fonts.FontCallback

import helpers.ValueHolder

import ignite.IgniteAuthenticationComponent

import io.appmetrica.analytics.billingv6.impl.p_2

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import limiting.LimitedDispatcher

import logging.DebugLog

import model.ServiceVersion

import pager.PageWidthHandler

import parsing.ServiceVersionParser

import recreate.ActivityRecreator
import recreate.LifecycleCheckCallbacks

import signals.SignalsCallback
import signals.SignalsResult

import specs.WorkSpec


import threading.MainThread

import trackers.ConstraintTracker

import widgets.SliderView

import failures.ErrorLogger


import org.json.JSONObject

/**
 * kind picks the branch of run, 0 to 28 by number and the default branch for any other value;
 * payload and extra must have the types that branch casts to, or run throws ClassCastException.
 */
class TaskRunnable(val kind: Int, var payload: Any?, val extra: Any?) : Runnable {
    /**
     * The view is not stored; only kind, payload and extra are kept.
     */
    constructor(view: View, payload: Any?, extra: Any?, kind: Int) : this(kind, payload, extra)

    /**
     * Builds kind 23. The web view is held weakly, so a pending call does not keep it alive. The
     * string is later handed to loadUrl unchanged.
     */
    constructor(h: WebViewBase, jsFormat: String) : this(23, WeakReference(h), jsFormat)

    /**
     * flag is not stored. Note the order: the first argument becomes extra and the second becomes
     * payload.
     */
    constructor(extra: Any?, payload: Any?, flag: Boolean, kind: Int) : this(kind, payload, extra)

    /**
     * Builds kind 24. The class lookup runs now, in the constructor, not at run time, and a null
     * result is kept.
     */
    constructor(manager: AdsManager) : this(24, manager, testSuitClass())

    /** The test suite's class that kind 24 opens; null when the build does not include it. */
    val activityClass: Class<*>?
        get() = extra as Class<*>?

    constructor(owner: Any?, next: Any?, item: Any?, menu: Any?, kind: Int) : this(kind, next, owner)

    /**
     * Builds kind 17 with an empty payload; payload later holds whichever queued task is currently
     * running.
     */
    constructor(executor: SequentialExecutor) : this(17, null, executor)

    /** Whether kind 29 tells the behaviour's listener that the view was dismissed once it settles. */
    private var dismiss = false

    /**
     * 29 matches no numbered branch, so run takes the default, swipe-settling branch.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(29, view, behavior) {
        dismiss = flag
    }

    // Drains the executor's queue; state 4 marks a running worker, 1 an idle one.
    fun workOnQueue() {
        // Ensures the counter bump and the running mark happen once per drain, on the first pass
        // only, not once for every task.
        var hasSetRunning = false
        // Collects interrupt flags cleared while draining so they can be restored once at the end.
        var interrupted = false
        try {
            while (true) {
                val executor = extra as SequentialExecutor
                // The running check, the state change and the poll all happen under the queue's
                // lock, so they are seen together by any code that locks the queue.
                synchronized(executor.queue) {
                    if (!hasSetRunning) {
                        // The executor is already marked running, so this worker exits without
                        // taking any task.
                        if (executor.state == 4) {
                            return
                        }
                        // counter grows by one each time a worker starts draining, not once for
                        // every task it runs.
                        executor.counter++
                        executor.state = 4
                        hasSetRunning = true
                    }
                    // poll returns null on an empty queue; the executor is then marked idle (1)
                    // under the same lock and the loop ends.
                    payload = executor.queue.poll() as Runnable?
                    if (payload == null) {
                        executor.state = 1
                        return
                    }
                }
                // Thread.interrupted clears the flag, so each task starts with the flag cleared;
                // any flag seen is restored in the finally block below.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e4: RuntimeException) {
                    // A RuntimeException is logged and the loop goes on to the next task. An Error
                    // is not caught here and leaves workOnQueue; kind 17 handles it.
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable $payload",
                        e4
                    )
                } finally {
                    // Clearing payload makes toString show the state form rather than a stale task
                    // between runs.
                    payload = null
                }
            }
        } finally {
            // Restores any interrupt flag cleared while draining, even when a task throws.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Each branch trusts the slot types its kind expects; a wrong pairing fails at the cast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: the future is expected to be finished already. getDone does not wait; a
                // cancelled or unfinished future throws a RuntimeException, which also goes to
                // onFailure.
                val future = extra as FutureCallback<Any?>
                val call = payload as ListenableFuture<*>
                val value = try {
                    com.google.common.util.concurrent.Futures.getDone(call)
                } catch (e: ExecutionException) {
                    // The wrapper is removed, so the callback gets the task's own failure.
                    future.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    future.onFailure(e)
                    return
                } catch (e: Error) {
                    future.onFailure(e)
                    return
                }
                future.onSuccess(value)
            }

            // Kind 1: stores extra as the callbacks' recreating token.
            1 -> {
                (payload as LifecycleCheckCallbacks).recreatingToken = extra
            }

            2 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(extra as LifecycleCheckCallbacks)
            }

            // Kind 3: prefers the three-argument stop method and falls back to the two-argument
            // one. If both are null, the !! throws a NullPointerException, which the next catch
            // swallows.
            3 -> {
                try {
                    val stopActivityMethod = ActivityRecreator.performStopActivity3Params
                    val params = extra
                    if (stopActivityMethod != null) {
                        stopActivityMethod.invoke(payload, params, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2Params!!.invoke(payload, params, false)
                    }
                } catch (e1: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped without a log.
                    if (e1.javaClass == RuntimeException::class.java && e1.message?.startsWith("Unable to stop") == true) {
                        throw e1
                    }
                } catch (throwable: Throwable) {
                    // Failures thrown inside the invoked method arrive wrapped in
                    // InvocationTargetException, which is not a RuntimeException, so they land
                    // here and are logged.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable)
                }
            }

            // Kind 4: resolves the service version, then posts payload to the main thread in every
            // case, whether or not resolution worked.
            4 -> {
                val call = extra as IgniteAuthenticationComponent
                call.serviceVersion = run {
                    if (call.isReady()) {
                        try {
                            val json = call.service.version()
                            return@run ServiceVersionParser.fromJson(JSONObject(json))
                        } catch (e: Exception) {
                            ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e)
                            DebugLog.log(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                "IgniteAuthenticationComponent",
                                e.toString()
                            )
                        }
                    }
                    // Reached both when the component is not ready and when fetching or parsing
                    // the version failed.
                    ServiceVersion(false, "")
                }
                MainThread.handler.post(payload as Runnable)
            }

            // Kind 5: resumes the continuation with Unit on this thread; resumeUndispatched skips
            // a second dispatch when the given dispatcher is the continuation's own.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val cont = extra as CancellableContinuation<Any?>
                with(cont) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            }

            // Kind 6: a countdown. The count is decremented first, then formatted and the task
            // re-posted. For example, 3725 becomes 3724, shown as 1 h, 2 min, 4 s. Hours wrap at
            // 24, so 90000 s shows as 1 h.
            6 -> {
                val dialog = payload as PurchaseDialog
                --dialog.durationSeconds
                val hours = TimeUnit.SECONDS.toHours(dialog.durationSeconds.toLong()) % 24
                val minutes = TimeUnit.SECONDS.toMinutes(dialog.durationSeconds.toLong()) % 60
                val seconds = TimeUnit.SECONDS.toSeconds(dialog.durationSeconds.toLong()) % 60
                val text = dialog.resources.getString(2132017366, hours, minutes, seconds)
                (extra as TextView).text = text
                // Re-posts itself each second on the dialog's handler; nothing in this branch
                // stops the loop.
                dialog.handler.postDelayed(this, 1000)
            }

            // Kind 7: same as kind 5, with continuation and dispatcher in swapped slots.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val co = payload as CancellableContinuation<Any?>
                with(co) { (extra as HandlerDispatcher).resumeUndispatched(Unit) }
            }

            8 -> {
                // With no callback set, the typeface is dropped.
                val callback = (payload as MultiHandler).callback as FontCallback?
                callback?.onFontLoaded(extra as Typeface)
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = payload as Consumer<Any?>
                consumer.accept(extra)
            }

            // Kind 10: logs the work id, then hands the spec to the tracker's scheduler.
            10 -> {
                val logger = androidx.work.Logger.get()
                val tag = DelayedWorkTracker.TAG
                val workSpec = payload as WorkSpec
                logger.debug(tag, "Scheduling work " + workSpec.id)
                (extra as DelayedWorkTracker).scheduler.schedule(workSpec)
            }

            11 -> {
                // Runs up to 16 queued tasks in a row before handing the worker back to the dispatcher.
                var limited: LimitedDispatcher
                var i = 0
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e2: Throwable) {
                        // A throwing task is reported to the coroutine exception handler and does
                        // not end the loop.
                        CoroutineExceptions.handle(EmptyCoroutineContext, e2)
                    }
                    limited = extra as LimitedDispatcher
                    // With the queue empty the worker simply ends and is not dispatched again.
                    val next = limited.obtainTask() ?: return
                    payload = next
                } while (++i < 16)
                val dispatcher = limited.dispatcher
                // After 16 tasks the next one is already in payload but has not run. Dispatching
                // this again lets other work on the underlying dispatcher go first.
                dispatcher.dispatch(limited, this)
            }

            // Kind 12: completes the select through its timeout clause with Unit.
            12 -> {
                (payload as SelectImplementation<*>).trySelect(extra as OnTimeoutClause, Unit)
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val controllers = payload as ArrayList<ConstraintController<Any?>>
                for (controller in controllers) {
                    // The tracker's state is read again for each controller. Each controller
                    // stores it before its callback is told.
                    val value = (extra as ConstraintTracker<*>).currentState
                    controller.currentValue = value
                    controller.updateCallback(controller.callback, value)
                }
            }

            // Kind 14: the finally block schedules the next task even when this one throws.
            14 -> {
                val recyclerView = payload as SerialExecutor
                try {
                    (extra as Runnable).run()
                } finally {
                    recyclerView.scheduleNext()
                }
            }

            15 -> {
                val worker = extra as ConstraintTrackingWorker
                // The library keeps these fields private: they are read by name.
                fun field(name: String) = ConstraintTrackingWorker::class.java.getDeclaredField(name)
                    .apply { isAccessible = true }.get(worker)
                @Suppress("UNCHECKED_CAST")
                val future = field("future") as SettableFuture<ListenableWorker.Result>
                // Uses the worker's own lock object, so the check and the future update happen
                // together. Unmet constraints give retry; otherwise the worker's future follows
                // payload's result.
                synchronized(field("lock")) {
                    if (field("areConstraintsUnmet") as Boolean) {
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        future.setFuture(payload as ListenableFuture<ListenableWorker.Result>)
                    }
                }
            }

            // Kind 16: get blocks this thread until payload completes.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val cont = extra as CancellableContinuation<Any?>
                try {
                    val result = (payload as ListenableFuture<*>).get()
                    cont.resumeWith(Result.success(result))
                } catch (e3: Throwable) {
                    // Unwraps an ExecutionException to its cause; an exception with no cause is
                    // used as it is.
                    val cause = e3.cause ?: e3
                    // Cancelling the future cancels the continuation; any other failure resumes it
                    // with the error.
                    if (e3 is CancellationException) {
                        cont.cancel(cause)
                    } else {
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }

            // Kind 17: drains the executor's queue on this thread.
            17 -> {
                try {
                    workOnQueue()
                } catch (e: Error) {
                    val executor = extra as SequentialExecutor
                    synchronized(executor.queue) {
                        // An Error skips the idle reset in workOnQueue. Without this the state
                        // would stay 4, and every later worker would return at once at the running
                        // check.
                        executor.state = 1
                    }
                    throw e
                }
            }

            // Kinds 18, 20 and 21 share a shape: pass G.l to the client's w with 24 and a code per
            // kind, then give that same result to the listener.
            18 -> {
                val billingClient = payload as b_2
                val result = G.l
                billingClient.w(24, 9, result)
                val zzl = zzco.zzl()
                @Suppress("UNCHECKED_CAST")
                (extra as PurchasesResponseListener).onQueryPurchasesResponse(result, zzl as List<Purchase>)
            }

            // Kind 19: a timeout guard. It acts only if the future is still running: it cancels it
            // with interrupt, logs, and runs extra if one is set.
            19 -> {
                val future = payload as Future<*>
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                    (extra as Runnable?)?.run()
                }
            }

            20 -> {
                val billingClient = payload as b_2
                val result = G.l
                billingClient.w(24, 11, result)
                (extra as p_2).onPurchaseHistoryResponse(result, null)
            }

            21 -> {
                val billingClient = payload as b_2
                val result = G.l
                billingClient.w(24, 7, result)
                // Kind 21 gives the listener a new empty list.
                val arrayList: MutableList<ProductDetails> = ArrayList()
                (extra as ProductDetailsResponseListener).onProductDetailsResponse(result, arrayList)
            }

            // Kind 22: passes the stored result and no purchases to the client's listener, or logs
            // when none is set.
            22 -> {
                val billingClient = payload as b_2
                val finalResult = extra as BillingResult
                val listener = billingClient.e.c as PurchasesUpdatedListener?
                if (listener != null) {
                    listener.onPurchasesUpdated(finalResult, null)
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }

            23 -> {
                val refWebView = payload as WeakReference<*>
                val webView = refWebView.get() as WebView?
                if (webView == null) {
                    ConsoleLog.log("e\$a", "Failed to evaluate script. WebView is null")
                } else {
                    webView.loadUrl(extra as String)
                }
            }

            // Kind 24: does nothing when the class was not found. With no current activity it
            // retries every 1000 ms until one exists.
            24 -> {
                val testSuitClass: Class<*>? = extra as Class<*>?
                if (testSuitClass != null) {
                    val activity: Activity? = com.velvovik.internal.services.AdsServices.activityTracker.current()
                    if (activity == null) {
                        com.velvovik.sdk.base.ThreadHelper.mainHandler.schedule(1000, this)
                    } else {
                        try {
                            val method = testSuitClass.getMethod(
                                "open",
                                Activity::class.java,
                                AdsManager::class.java
                            )
                            // open is called with a null receiver, so it must be static. Any
                            // failure, wrapped or not, is logged.
                            method.invoke(null, activity, payload as AdsManager)
                        } catch (th: Throwable) {
                            ErrorLogger.logFailure(th, "Open Test Suit failed: ", th)
                        }
                    }
                }
            }

            // Kind 25: shows the display's ad on the given activity.
            25 -> {
                (extra as AdDisplay).ad.show(payload as Activity)
            }

            // Kind 26: warns when ticks cannot fit. Example: min 0, max 50 and 12-px ticks need
            // 600 px, so a 500-px slider gets the warning.
            26 -> {
                val customRangeBar = payload as SliderView
                if (customRangeBar.activeTickMarkDrawable != null || customRangeBar.inactiveTickMarkDrawable != null) {
                    val tickVariation = customRangeBar.maxValue - customRangeBar.minValue
                    val activeTickDrawable = customRangeBar.activeTickMarkDrawable
                    val tickDiameter = maxOf(
                        activeTickDrawable?.intrinsicWidth ?: 0,
                        customRangeBar.inactiveTickMarkDrawable?.intrinsicWidth ?: 0
                    )
                    if (tickDiameter * tickVariation > customRangeBar.width) {
                        val slider = extra as SliderBinder
                        val exceptionHandler = slider.errorCollector
                        if (exceptionHandler != null) {
                            var containsWarning = false
                            // The warning is matched by message, so repeated runs add it only
                            // once.
                            for (error in exceptionHandler.errors) {
                                if (error.message == "Slider ticks overlap each other.") {
                                    containsWarning = true
                                }
                            }
                            if (!containsWarning) {
                                val handler = slider.errorCollector
                                if (handler != null) {
                                    handler.errors.add(Throwable("Slider ticks overlap each other."))
                                    // Listeners are told only when a new warning was added.
                                    handler.notifyChanged()
                                }
                            }
                        }
                    }
                }
            }

            // Kind 27: passes the pager's current width to the handler.
            27 -> {
                val width = (extra as ViewPager2).width
                (payload as PageWidthHandler).invoke(width)
            }

            // Kind 28: a non-empty map is sent as a JSON object string. An empty map reports the
            // error message if there is one, otherwise it sends an empty string as success.
            28 -> {
                val signalDataContainer = extra as SignalsResult
                val signalDataMap = signalDataContainer.signals as HashMap<*, *>
                val signalSize = signalDataMap.size
                val signalCollector = payload as SignalsCallback
                if (signalSize > 0) {
                    val data = JSONObject(signalDataMap as Map<*, *>).toString()
                    signalCollector.onSignalsCollected(data)
                } else {
                    val errorMessage = signalDataContainer.errorMessage as String?
                    if (errorMessage == null) {
                        signalCollector.onSignalsCollected("")
                    } else {
                        signalCollector.onSignalsCollectionFailed(errorMessage)
                    }
                }
            }

            else -> {
                val swipeDismissBehavior = extra as SwipeDismissBehavior<*>
                // The library keeps its drag helper package-private: it is read by name.
                val viewDragHelper = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper")
                    .apply { isAccessible = true }.get(swipeDismissBehavior) as ViewDragHelper?
                // Reposts on each animation frame until continueSettling returns false. With no
                // drag helper it stops at once. A dismissing settle then tells the listener.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    @Suppress("UNUSED_VARIABLE")
                    val animators = ViewSupport.propertyAnimators
                    (payload as View).postOnAnimation(this)
                } else if (dismiss) {
                    // Only a settle started for dismissal tells the listener, and only when one is
                    // set.
                    swipeDismissBehavior.listener?.onDismiss(payload as View)
                }
            }
        }
    }

    /**
     * Only kinds 0 and 17 have their own text; every other kind uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val sb = com.velvovik.adapters.exchange.rendering.sdk.b_2(
                    TaskRunnable::class.java.simpleName,
                    11
                )
                // Links a ValueHolder holding the callback after sb's current tail and makes it
                // the new tail.
                val i = ValueHolder(15, 0.toChar())
                (sb.tail as ValueHolder).next = i
                sb.tail = i
                i.value = extra as FutureCallback<*>
                sb.toString()
            }
            17 -> {
                val workerRunnable = payload as Runnable?
                if (workerRunnable == null) {
                    val bq = StringBuilder("SequentialExecutorWorker{state=")
                    // Maps the state number to a name; any number other than 1 to 4 prints "null".
                    val state = when ((extra as SequentialExecutor).state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }
                    bq.append(state)
                    bq.append("}")
                    bq.toString()
                } else {
                    "SequentialExecutorWorker{running=$workerRunnable}"
                }
            }
            else -> super.toString()
        }
    }

}

/**
 * Looks the class up by name and returns null on any failure, including when it is absent. Kind 24
 * then does nothing.
 */
private fun testSuitClass(): Class<*>? {
    return try {
        Class.forName("com.velvovik.testsuit.TestSuit")
    } catch (e: Throwable) {
        ErrorLogger.logFailure(e, "Open Test Suit failed: ", e)
        null
    }
}
