/*
 * Runs one deferred action, picked by the integer kind, against the target object it was built
 * with; most kinds are one-shot UI or ad-network steps posted to a handler or view. Kind 1 is the
 * exposure check: it measures how much of a tracked view is on screen, updates each tracker's
 * visibility timer, passes the result to that task's callback, and reposts itself every 200 ms
 * until every timer has fired, unless the task is forced. Kind 14 decides on resume whether to
 * show a return-to-app interstitial, and kind 15 fetches the device's public address over the
 * network.
 */
package com.velvovik.adapters.exchange.rendering.loading

import adtypes.AdType
import android.app.Application
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import strings.StringHelpers
import closeicon.CloseIconHolder
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.velvovik.adapters.exchange.api.exceptions.AdException
import com.velvovik.adapters.exchange.api.rendering.AutoPlayer
import com.velvovik.adapters.exchange.rendering.models.ExposureCalculator
import com.velvovik.adapters.exchange.rendering.models.ExposureTask
import com.velvovik.adapters.exchange.rendering.models.ImpressionTracker
import com.velvovik.adapters.exchange.rendering.models.TrackingEvent
import com.velvovik.adapters.exchange.rendering.models.internal.VisibilityState
import com.velvovik.adapters.exchange.rendering.utils.exposure.ExposureResult
import com.velvovik.adapters.exchange.rendering.video.VideoEvent
import com.velvovik.adapters.exchange.rendering.video.VideoTracker
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.adapters.exchange.rendering.views.browser.BrowserControls
import com.velvovik.adapters.exchange.rendering.views.webview.MraidWebView
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewAdView
import com.velvovik.adapters.pangle.PangleNativeAdapter
import com.velvovik.adapters.pangle.PangleNativeMapper
import com.velvovik.adapters.vungle.VungleNativeAd
import com.velvovik.adapters.vungle.VungleNativeLoader
import com.velvovik.internal.content.FullscreenContentHandler
import com.velvovik.internal.impl.AdContainerLayout
import com.velvovik.internal.impl.InitializationImpl
import core.AdsGlobals
import com.velvovik.internal.integration.DelayedViewAction
import com.velvovik.internal.services.AdsServices
import com.velvovik.internal.services.AppSettings
import com.velvovik.internal.services.LifecycleObserver
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9
import com.inmobi.media.N_2
import com.inmobi.media.O0_2
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import errors.ErrorLogger
import app.util2.DivUtils
import images.IconHolder
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Collections
import logging.Logger
import org.json.JSONObject
import sorting.RectOrder
import util.Features

/**
 * The target must be of the type that the kind's branch casts to, because run() casts without
 * checking. For example, kind 1 needs an ExposureTask, and any other target throws
 * ClassCastException when the task runs.
 */
class LoadingTask (@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    /**
     * Builds a kind-7 task around the ad view. When it runs, it records a click and posts a kind-2
     * task that sends the CLICK event.
     */
    constructor(view: WebViewAdView, value: String) : this(view, 7)

    override fun run() {
        when (taskType) {
            0 -> (target as CreativeFactoryLoader).let {
                // This is a timeout: it reports failure unless the loader has already reached
                // state 3. Setting state 4 first marks the loader as finished by the timeout.
                if (it.state != 3) {
                    it.state = 4
                    it.listener.onFailure(
                        AdException("SDK internal error", "Creative factory Timeout")
                    )
                }
            }
            1 -> {
                val task = target as ExposureTask
                val view = task.viewRef.get()
                // If the view has been collected, the task is cancelled and not reposted, so
                // measuring stops for good.
                if (view == null) {
                    task.cancel()
                    return
                }
                val trackers = task.trackers
                val forced = task.forced
                // There is nothing left to measure once every timer has fired. A forced task still
                // runs, and so does a task with an empty tracker list when it is forced.
                if (trackers.all { it.timer.fired } && !forced) {
                    return
                }
                for (tracker in trackers) {
                    // The flag is cleared here so the repost check after the loop can schedule the
                    // next pass.
                    task.scheduled = false
                    val calculator = tracker.calculator
                    calculator.viewRef = WeakReference(view)
                    // The default result is 0% exposure with an empty rectangle and no occlusions.
                    // It is kept whenever the view is hidden, unfocused, fully transparent or
                    // fully covered.
                    var result = ExposureResult()
                    result.exposurePercentage = 0f
                    var occludedArea = 0f
                    result.visibleRectangle = Rect()
                    result.occlusionRectangles = null
                    view.getDrawingRect(calculator.visibleRect)
                    val obstructions = calculator.obstructions
                    obstructions.clear()
                    if (view.isShown && view.hasWindowFocus() && view.alpha != 0f) {
                        val parentVisible = calculator.visitParent(view.parent as ViewGroup?, view)
                        val drawingRect = Rect(calculator.visibleRect)
                        var collapsed = false
                        if (!drawingRect.isEmpty) {
                            // Cut every obstruction out of the visible area
                            var remaining = ArrayList<Rect>()
                            var next = ArrayList<Rect>()
                            remaining.add(calculator.visibleRect)
                            val iterator = obstructions.iterator()
                            // This is a double-buffered loop: each obstruction is cut out of the
                            // pieces in remaining, the pieces that survive land in next, and the
                            // two lists swap. If nothing survives, the visible rect becomes empty
                            // and collapsed stays false, so the result stays at 0%.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    // Shrink the visible area to the bounds of the parts that are left
                                    var bounds = Rect()
                                    for (i in remaining.indices) {
                                        val rect = remaining[i]
                                        // The first piece is used as the bounds object itself, so
                                        // union() grows that piece in place rather than a copy.
                                        if (i == 0) {
                                            bounds = rect
                                        } else {
                                            bounds.union(rect)
                                        }
                                    }
                                    // Obstructions are only re-clipped when the bounds actually
                                    // shrank. With no obstructions the bounds equal the drawing
                                    // rect, and this step is skipped.
                                    if (drawingRect != bounds) {
                                        calculator.visibleRect = bounds
                                        val size = obstructions.size
                                        var removed = 0
                                        // This compacts the list in place. For example, with size
                                        // 3 where the second obstruction misses the bounds,
                                        // removed becomes 1, the third is written to index 1, and
                                        // subList(2, 3) is cleared. Obstructions that are only
                                        // partly inside the bounds are replaced by their clipped
                                        // part.
                                        for (i in 0 until size) {
                                            val obstruction = obstructions[i]
                                            val clipped = Rect(bounds)
                                            if (clipped.intersect(obstruction)) {
                                                if (!bounds.contains(obstruction)) {
                                                    obstructions[i - removed] = clipped
                                                } else if (removed > 0) {
                                                    obstructions[i - removed] = obstruction
                                                }
                                            } else {
                                                removed++
                                            }
                                        }
                                        if (removed > 0) {
                                            val start = size - removed
                                            obstructions.subList(start, removed + start).clear()
                                        }
                                    }
                                    collapsed = true
                                    break
                                }
                                ExposureCalculator.removeRect(iterator.next(), remaining, next, 0)
                                remaining.clear()
                                if (next.isEmpty()) {
                                    calculator.visibleRect = Rect()
                                    break
                                }
                                val swap = next
                                next = remaining
                                remaining = swap
                            }
                        }
                        Logger.log(2, "b", "exposure: visitParent $parentVisible collapseBox $collapsed")
                        if (parentVisible && collapsed) {
                            val occlusions: ArrayList<Rect>
                            if (obstructions.isEmpty()) {
                                occlusions = ArrayList()
                            } else {
                                // Take the obstructions one by one, cutting each taken one from the rest
                                var pending = ArrayList(obstructions)
                                var next = ArrayList<Rect>()
                                occlusions = ArrayList()
                                val order = RectOrder(5)
                                // The occluded areas are added up below, so overlapping
                                // obstructions would be counted twice. Each rectangle taken here
                                // is first cut out of those still pending, and the rest are
                                // re-sorted by RectOrder(5).
                                while (pending.size > 0) {
                                    Collections.sort(pending, order)
                                    val first = pending[0]
                                    occlusions.add(first)
                                    ExposureCalculator.removeRect(first, pending, next, 1)
                                    val emptied = ArrayList(pending)
                                    emptied.clear()
                                    pending = next
                                    next = emptied
                                }
                            }
                            val width = view.width
                            val viewArea = (view.height * width).toFloat()
                            val visibleWidth = calculator.visibleRect.width()
                            val visibleArea = (calculator.visibleRect.height() * visibleWidth).toFloat()
                            for (rect in occlusions) {
                                val rectWidth = rect.width()
                                occludedArea += (rect.height() * rectWidth).toFloat()
                            }
                            val visibleRect = calculator.visibleRect
                            result = ExposureResult()
                            // For example, a 100×200 view has an area of 20000. If its visible
                            // rect is 100×150 (15000) with one 50×20 occlusion (1000), exposure is
                            // (15000 − 1000) / 20000 = 0.7, which is treated as 70% in the
                            // threshold check.
                            result.exposurePercentage = (visibleArea - occludedArea) / viewArea
                            result.visibleRectangle = visibleRect
                            result.occlusionRectangles = occlusions
                        }
                    }
                    Logger.log(
                        2,
                        tracker.tag,
                        result.toString()
                    )

                    val timer = tracker.timer
                    val visible: Boolean
                    // There are two tests. By default, the exposure percentage times 100 is
                    // compared with minimumVisibility. When either feature check matches, the
                    // visible global rect's area in dp is compared with it instead.
                    if (!Features.matches(1, 1) && !Features.matches(1, 6)) {
                        visible = result.exposurePercentage * 100f >= timer.minimumVisibility
                    } else {
                        val globalRect = tracker.globalVisibleRect
                        visible = if (!(view.isShown && view.hasWindowFocus()) || !view.getGlobalVisibleRect(globalRect)) {
                            false
                        } else {
                            val parent = view.parent
                            if (parent == null || parent.parent == null || view.width <= 0 || view.height <= 0) {
                                false
                            } else {
                                // For example, at density 2 a 200×100 px global rect becomes
                                // 100×50 dp, which is an area of 5000 compared against
                                // minimumVisibility.
                                val widthDp = dips(view.context, globalRect.width().toFloat())
                                (dips(view.context, globalRect.height().toFloat()) * widthDp).toLong() >= timer.minimumVisibility
                            }
                        }
                    }
                    var impressed = false
                    if (visible) {
                        // Long.MIN_VALUE means the timer has not started. The first visible pass
                        // sets the start time, and minimumDuration is counted from there.
                        if (timer.startTime == Long.MIN_VALUE) {
                            timer.startTime = SystemClock.uptimeMillis()
                        }
                        if (timer.startTime != Long.MIN_VALUE &&
                            SystemClock.uptimeMillis() - timer.startTime >= timer.minimumDuration
                        ) {
                            // The fired flag makes impressed true on exactly one pass per timer,
                            // so an impression is reported at most once.
                            impressed = !timer.fired
                            timer.fired = true
                        }
                    }

                    val state = VisibilityState(result, visible, impressed)
                    val isImpressed = state.impressed
                    val isVisible = state.visible

                    val callback = task.callback
                    if (callback != null) {
                        when (callback.kind) {
                            17 -> {
                                val autoPlayer = callback.target as AutoPlayer
                                val playerState = autoPlayer.state
                                // Playback is only started here when the player is in state 2,
                                // which then becomes state 3. Every other case just forwards the
                                // visibility.
                                if (isVisible && playerState == 2) {
                                    if (playerState != 2) {
                                        Logger.log(3, "e", "play() can't play " + StringHelpers.playerState(playerState))
                                    } else {
                                        autoPlayer.state = 3
                                        autoPlayer.player.play()
                                    }
                                    Logger.log(3, "e", "handleVisibilityChange: auto show " + StringHelpers.playerState(autoPlayer.state))
                                } else {
                                    autoPlayer.updateVisibility(isVisible)
                                }
                            }
                            19 -> {
                                val impressionTracker = callback.target as ImpressionTracker
                                // Impression tracking
                                if (isImpressed && isVisible) {
                                    Logger.log(3, "i", "Impression fired")
                                    impressionTracker.listener.onEvent(TrackingEvent.IMPRESSION)
                                }

                                (impressionTracker.webView as MraidWebView).onWindowFocusChanged(isVisible)

                                val webView = impressionTracker.webView as MraidWebView
                                val adView = webView.adView
                                if (adView != null && adView.mraidInterface != null) {
                                    val jsExecutor = adView.mraidInterface.jsExecutor
                                    val exposure = state.result.toString()
                                    // The exposure is pushed to the MRAID script only when its
                                    // string form differs from the last one sent, so passes that
                                    // repeat every 200 ms do not resend identical values.
                                    if (!TextUtils.equals(exposure, jsExecutor.variables.currentExposure as String?)) {
                                        jsExecutor.evaluateMraidScript(String.format("mraid.onExposureChange('%1\$s');", exposure))
                                        jsExecutor.variables.currentExposure = exposure
                                    }
                                }
                            }
                            else -> {
                                val videoTracker = callback.target as VideoTracker
                                if (isVisible && isImpressed) {
                                    videoTracker.listener.onEvent(VideoEvent.AD_IMPRESSION)
                                    // The player must be non-null here. It is released and cleared
                                    // right after the impression is sent.
                                    videoTracker.player!!.release()
                                    videoTracker.player = null
                                }
                            }
                        }
                    }
                }

                // Polling continues every 200 ms while any timer is unfired or the task is forced.
                // The scheduled flag stops a second post from being queued if one is already
                // pending.
                if (trackers.all { it.timer.fired } && !forced || task.scheduled) {
                    return
                }
                task.scheduled = true
                task.handler.postDelayed(task.runnable, 200L)
            }
            2 -> (target as ImpressionTracker).listener.onEvent(TrackingEvent.CLICK)
            3 -> {
                (target as IconHolder).imageView?.apply {
                    setImageResource(android.R.color.transparent)
                }
            }
            4 -> (target as BrowserControls).run {
                val listener = eventsListener
                if (listener == null) {
                    Logger.log(Log.WARN, "b", "updateNavigationButtonsState: Unable to update state. browserControlsEventsListener is null")
                } else {
                    // If the browser web view is null, both buttons get their "cannot navigate"
                    // backgrounds.
                    val webView = (listener.activity as AdBrowserActivity).webView
                    if (webView?.canGoBack() == true) {
                        backButton.setBackgroundResource(2131231116)
                    } else {
                        backButton.setBackgroundResource(2131231117)
                    }
                    val currentWebView = (listener.activity as AdBrowserActivity).webView
                    forwardButton.setBackgroundResource(
                        if (currentWebView?.canGoForward() == true) 2131231120 else 2131231121
                    )
                }
            }
            5 -> (target as CloseIconHolder).run {
                try {
                    // If there is no custom close view, no icon is shown, and closeState is reset
                    // to 0 instead.
                    if (view.useDefaultClose) {
                        view.defaultCloseView.visibility = View.VISIBLE
                    } else {
                        view.customCloseView?.apply {
                            visibility = View.VISIBLE
                        } ?: run {
                            view.closeState = 0
                        }
                    }
                } catch (e: Exception) {
                    StringHelpers.logError(e, StringBuilder("Failed to render custom close icon: "), "b")
                }
            }
            6 -> (target as MraidWebView).apply {
                try {
                    // Failures are logged with their stack trace and are not rethrown, so the
                    // posted runnable cannot crash the looper.
                    this.initMraidExpanded()
                } catch (e: Exception) {
                    Logger.log(Log.WARN, logTag, "initMraidExpanded failed: ${Log.getStackTraceString(e)}")
                }
            }
            // If the view has no listener, nothing happens. The listener must be an
            // ImpressionTracker.
            7 -> (target as WebViewAdView).state.listener?.let { listener ->
                val impressionTracker = listener as ImpressionTracker
                impressionTracker.creativeModel.interactionTracker.trackClick()
                (impressionTracker.webView as MraidWebView).post(LoadingTask(impressionTracker, 2))
            }
            8 -> (target as LevelPlayBannerAdView).run {
                destroy()
            }
            9 -> (target as PangleNativeAdapter).run view@ {
                // The media view is built only when the ad object really is a PAGNativeAd. Any
                // other object leaves mediaView unchanged.
                adObject.let { it as? PAGNativeAd }?.also {
                    mediaView = PangleNativeMapper(it, this@view).create(this@view, size)
                }
            }
            10 -> (target as VungleNativeLoader).run loader@ {
                vungleAd?.also { vungleNativeAd ->
                    VungleNativeAd().also {
                        it.ad = vungleNativeAd
                        // Empty strings from the ad become null, so absent fields are not shown as
                        // blank text.
                        it.title = vungleNativeAd.adTitle.ifEmpty { null }
                        it.body = vungleNativeAd.adBodyText.ifEmpty { null }
                        it.callToAction = vungleNativeAd.adCallToActionText.ifEmpty { null }
                        it.starRating = vungleNativeAd.adStarRating
                        it.advertiser = vungleNativeAd.adSponsoredText.ifEmpty { null }
                        it.iconUri = vungleNativeAd.appIcon.ifEmpty { null }?.let { icon -> Uri.parse(icon) }
                        it.iconSize = 0
                        adView = it.createNativeAd(this@loader, size)
                        // nativeAd is only set when a view was actually created.
                        if (adView != null) nativeAd = it
                    }
                }
            }
            11 -> (target as FullscreenContentHandler).run {
                // This only acts if this handler is still the current one, so a timer that fires
                // after another show has started does nothing.
                if (this == FullscreenContentHandler.current) {
                    FullscreenContentHandler.timer = null
                    DivUtils.logMessage(6, controller.tag(), ": Restart launcher activity so impression failed")
                    // The shown object is read before reset() and then passed to finish(), so
                    // finish gets the object that was current when this task started.
                    val shownObject = shownAgent
                    reset()
                    failShow(0, null)
                    finish(shownObject)
                }
            }
            12 -> (target as AdContainerLayout).isSelected = true
            13 -> (target as Application).apply {
                // Initialization runs only while bit 1 of initFlags is clear, so a repeated post
                // does not initialize twice.
                if ((AdsServices.initFlags and 1) != 1) {
                    AdsServices.initialize(AdsServices.createContext(this))
                }
            }
            14 -> (target as LifecycleObserver).apply {
                // The pendingResume flag makes the return-to-app logic run once for each pending
                // resume.
                if (pendingResume) {
                    pendingResume = false
                    if (AdsServices.debugMode) {
                        Log.d("CAS.AI", "Activity Resumed")
                    }
                    lastResumedAt = System.currentTimeMillis()
                    AdsServices.activityTracker.current()?.also { activity ->

                        AdsServices.returnToAppAd?.also { returnToAppAd ->
                            if (returnToAppAd.skipNext) {
                                returnToAppAd.skipNext = false
                                return@also
                            }
                            // If the owning manager has been collected, the return-to-app ad is
                            // dropped entirely rather than just skipped.
                            val manager = returnToAppAd.owner.ref?.get() as InitializationImpl?
                            if (manager == null) {
                                if (AdsServices.debugMode) {
                                    Log.d("CAS.AI", "Destroy Return to App Ad with no Mediation manager")
                                }
                                AdsServices.returnToAppAd = null
                                return@also
                            }
                            if (FullscreenContentHandler.current != null) {
                                return@also
                            }

                            // Interstitial placement must be enabled in the manager's mask.
                            if ((manager.enabledPlacements and AdType.Interstitial.mask())
                                != AdType.Interstitial.mask()
                            ) {
                                if (AdsServices.debugMode) {
                                    Log.d("CAS.AI", "Skip Return to App Ad with disabled Interstitial ads processing")
                                }
                                return@also
                            }

                            val currentTime = System.currentTimeMillis()
                            if (currentTime < returnToAppAd.skipUntil) {
                                if (AdsServices.debugMode) {
                                    Log.d("CAS.AI", "Skip Return to App Ad with short time user left")
                                }
                                return@also
                            }
                            val lastShowTime = FullscreenContentHandler.lastShowTime.get()
                            val interval = AdsGlobals.settings.interstitialInterval
                            // The gap after the last interstitial is at least 60 seconds. An
                            // interval of 30 still gives 60000 ms, 120 gives 120000 ms, and a
                            // negative interval counts as 0.
                            if (currentTime
                                < maxOf((if (interval >= 0) interval else 0) * 1000L, 60000L) + lastShowTime
                            ) {
                                if (AdsServices.debugMode) {
                                    Log.d("CAS.AI", "Skip Return to App Ad with interval after last Interstitial Ad")
                                }
                                return@also
                            }
                            if (AdsServices.trialLeft() > 0) {
                                if (AdsServices.debugMode) {
                                    Log.d("CAS.AI", "Skip Return to App Ad with trial ad free period")
                                }
                                return@also
                            }

                            if (AdsServices.debugMode) {
                                Log.d("CAS.AI", "Trigger Interstitial Ad by 'Return to App'")
                            }
                            try {
                                // Any Throwable from showing is logged, so a failed show does not
                                // propagate out of the resume handling.
                                manager.showInterstitial(500, activity, returnToAppAd.callback)
                            } catch (e: Throwable) {
                                ErrorLogger.logError(e, "Return to App Ad failed: ", e)
                            }
                        }
                    }
                }

                // Pending events are only run when the services are not idle.
                if (!AdsServices.isIdle()) {
                    DivUtils.runPendingEvents(AdsServices.pendingEvents)
                    for (entry in AdsServices.managers.entries) {
                        entry.value.get() as InitializationImpl?
                    }
                }
            }
            15 -> {
                val settings = target as AppSettings
                try {
                    // openStream() does blocking network I/O, so this kind has to run off the main
                    // thread. On Android, network access from the main thread throws, and that
                    // exception ends up in the catch below.
                    val stream = URL(publicAddressUrl).openStream()
                    val bytes = stream.use { it.readBytes() }
                    val ip = String(bytes, Charsets.UTF_8).trim()
                    when {
                        // Any reply containing a colon is stored as IPv6. Four dot-separated digit
                        // groups are stored as IPv4, and anything else is only logged.
                        ip.contains(':') -> settings.ipv6 = ip
                        ip.matches("""^([0-9]+?\.){3}([0-9]+)$""".toRegex())
                        ->  settings.ipv4 = ip
                        else -> Log.w("CAS.AI", "Invalid ip: '$ip'")
                    }
                } catch (e: Throwable) {
                    ErrorLogger.logError(e, "Call public API to find global IP: ", e)
                }
            }
            16 -> (target as EditText).run {
                // Focus is requested at once, and the follow-up action is posted so it runs after
                // this pass of the view's message queue.
                requestFocus()
                post(DelayedViewAction(this, 1))
            }
            17 -> (target as com.google.android.material.textfield.ClearTextIcon).setShown(true)
            18 -> (target as com.google.android.material.textfield.DropdownIcon).run {
                val isPopupShowing = textView.isPopupShowing
                // The checked state and popupShown both copy whether the dropdown popup is
                // currently showing.
                setChecked(isPopupShowing)
                popupShown = isPopupShowing
            }
            19 -> (target as TextInputLayout).editText?.requestLayout()
            20 -> (target as com.google.android.material.timepicker.TimeInputField).focus()
            // Kinds 21 to 28, and every kind above 28, hand the target to a static method of the
            // type named in the call. Kind 27 expects a JSONObject.
            21 -> InMobiAudio.a(this.target as InMobiAudio)
            22 -> Ca.a(this.target as Ca)
            23 -> I6_2.a(this.target as I6_2)
            24 -> Ic.a(this.target as Ic)
            25 -> J2_2.a(this.target as J2_2)
            26 -> K1_2.a(this.target as K1_2)
            27 -> K9.b(this.target as JSONObject)
            28 -> N_2.a(this.target as N_2)
            else -> O0_2.a(this.target as O0_2)
        }
    }

    /**
     * Converts pixels to dp by dividing by the display density. For example, 300 px at density 1.5
     * is 200 dp.
     */
    private fun dips(context: android.content.Context, pixels: Float) = pixels / context.resources.displayMetrics.density

    companion object {
        /** The service kind 15 asks for this device's public address; it points at this machine. */
        @JvmField
        var publicAddressUrl = "http://localhost/ip"
    }
}
