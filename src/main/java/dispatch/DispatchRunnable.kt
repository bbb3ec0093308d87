/*
 * Runs one queued action chosen by an integer code, using a target and an argument that the code
 * casts to the types its branch needs. Most branches pass the pair to a single call. Others do
 * more work: media seek-map updates, serial and thread-configured task running, one-time lazy
 * value delivery, AdMob native ad mapping, VAST playback limits, MRAID geometry and request-queue
 * stepping, InMobi bidding start with error forwarding, Mintegral view creation, and consent
 * platform setup. Instances hold no state of their own; each branch changes the target it is
 * given. Case 25 forwards failures to case 26 on the main thread, and codes outside 0 to 28 fall
 * through to showing a fullscreen ad.
 */
package dispatch

import binding.NameBinder

import bridge.MraidBridge

import lists.ListHolder
import lists.ListUpdater

import source.ProgressiveSource

import common.Completer
import common.Logger

import config.ConsentFlowConfig

import consent.ConsentFlow

import executors.Deferred
import executors.ThreadConfig

import fonts.TypefaceSetter

import providers.ValueHolder

import reflect.ClassLookup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Message
import android.os.Process
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView

import executors.SerialExecutor
import strings.StringHelpers

import components.LazyHolder
import components.Collector

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.velvovik.adapters.admob.AdMobNativeListener
import com.velvovik.adapters.inmobi.InMobiRequest
import com.velvovik.internal.services.AdsServices
import com.google.android.gms.ads.nativead.NativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.mbridge.msdk.out.Campaign
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Callable

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.SeekMap

import app.core2.TypedHolder

class DispatchRunnable(
    @JvmField val code: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Does all its work on whatever thread calls it. Only the branch bodies decide threading, as
     * case 25 does by posting a new instance to the main thread.
     */
    override fun run() {
        // Each branch starts with casts. These only check types, so a wrong pair fails at the cast
        // before any side effect of that branch happens.
        when (code) {
            /**
             * [ConfigLoader.apply]
             */
            0 -> {
                target as ConfigLoader
                argument as HashMap<*, *>
                // The loader and the map are forwarded unchanged.
                ConfigLoader.apply(target, argument)
            }
            /**
             * [NameBinder.bind]
             */
            1 -> {
                target as NameBinder
                argument as String
                // Binds the string to the binder through the static helper.
                NameBinder.bind(target, argument)
            }
            /**
             * [com.ironsource.adapters.yandex.interstitial.b_2.c]
             */
            2 -> {
                target as InterstitialAdLoader
                argument as AdRequestConfiguration
                // Casts to the Yandex loader and request configuration the helper needs, then
                // forwards both.
                com.ironsource.adapters.yandex.interstitial.b_2.c(target, argument)
            }
            /**
             * [TypefaceSetter.apply]
             */
            3 -> {
                target as TypefaceSetter
                argument as Typeface
                // Calls the setter's instance method with the typeface.
                target.apply(argument)
            }
            /**
             * [com.ironsource.adapters.yandex.rewardedvideo.b_2.c]
             */
            4 -> {
                target as RewardedAdLoader
                argument as AdRequestConfiguration
                // Same shape as case 2, but with the rewarded loader.
                com.ironsource.adapters.yandex.rewardedvideo.b_2.c(target, argument)
            }
            /**
             * [LevelPlayNativeAd.e]
             */
            5 -> {
                target as LevelPlayNativeAd
                argument as IronSourceError
                // Forwards the native ad together with the error.
                LevelPlayNativeAd.e(target, argument)
            }
            /**
             * [ListUpdater.updateItems]
             */
            6 -> {
                // The item list is read from the holder's listener when run() executes, not when
                // this runnable was built, so later changes to that listener are included.
                target as ListHolder
                val listener = target.listener
                val items = listener.items
                argument as ListUpdater

                ListUpdater.updateItems(argument, items)
            }
            /**
             * Applies the obtained seek map to [ProgressiveSource]
             */
            7 -> {
                // Applies a newly extracted seek map to the source and finishes its preparation
                // the first time.
                val source = target as ProgressiveSource
                val icyHeaders = source.icyHeaders
                val seekMap = argument as SeekMap
                // A source with ICY headers always gets an unseekable map with an unset duration;
                // otherwise the extracted map is stored as is.
                source.seekMap = if (icyHeaders == null) seekMap else SeekMap.Unseekable(C.TIME_UNSET)
                source.durationUs = seekMap.durationUs
                // Live needs both an unknown stream length and a seek map whose duration equals
                // the sentinel shown. For example, unknown length plus that sentinel gives live
                // true and dataType 7; a known length gives false and 1.
                val live = !source.lengthKnown && seekMap.durationUs == -9223372036854775807L
                source.live = live
                source.dataType = if (live) 7 else 1
                // The listener is told after all fields are set, so it reads consistent duration
                // and live values.
                source.listener.onSourceInfoChanged(source.durationUs, seekMap.isSeekable, source.live)
                // Only the first seek map finishes preparation; later maps only update the fields
                // and notify the listener.
                if (!source.prepared) {
                    source.finishPrepare()
                }
            }
            /**
             * Runs the task and always calls [SerialExecutor.scheduleNext] afterwards
             */
            8 -> {
                // Lets the executor start its next queued task after this one.
                val task = argument as Runnable
                val executor = target as SerialExecutor
                try {
                    task.run()
                } finally {
                    // finally runs scheduleNext() even when the task throws; the exception still propagates.
                    executor.scheduleNext()
                }
            }
            /**
             * Provides [ValueHolder] to [LazyHolder] once
             */
            9 -> {
                // Both casts are unchecked because of erasure; the element type is not verified
                // here.
                @Suppress("UNCHECKED_CAST")
                val value = argument as ValueHolder<Any>
                @Suppress("UNCHECKED_CAST")
                val lazy = target as LazyHolder<Any>
                // The sentinel is compared by identity. A second provide throws before the handler
                // or delegate changes.
                if (lazy.delegate !== LazyHolder.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Holds the waiting completer taken out under the lock, so it can be completed
                // after the lock is released.
                val completer: Completer<Any>?

                synchronized(lazy) {
                    // Taking and clearing the handler together with setting the delegate means one
                    // completer receives the value only once.
                    completer = lazy.handler
                    lazy.handler = null
                    lazy.delegate = value
                }
                // Nothing waits if no handler was registered; the stored delegate serves later
                // reads.
                completer?.complete(value)
            }
            /**
             * Adds the value to [Collector]
             */
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val value = argument as ValueHolder<Any>
                @Suppress("UNCHECKED_CAST")
                val collector = target as Collector<Any>
                // Locks the collector so the check of values and the add happen together for other
                // code that locks the same object.
                synchronized(collector) {
                    // While values is null, the unresolved holder is queued in pending. Once
                    // values exists, the holder is resolved through get() and the result is added
                    // directly.
                    if (collector.values == null) {
                        collector.pending.add(value)
                    } else {
                        collector.values!!.add(value.get())
                    }
                }
            }
            /**
             * Applies thread priority and policy, then runs the task
             */
            11 -> {
                val config = target as ThreadConfig
                // Both settings change the calling thread and are not restored afterwards, so they
                // carry over to later work on that thread.
                Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (policy != null) StrictMode.setThreadPolicy(policy)
                argument as Runnable
                argument.run()
            }
            /**
             * Call provided Caller and set result in Holder
             */
            12 -> {
                // Runs the callable and settles the deferred stored in the holder with its
                // outcome.
                @Suppress("UNCHECKED_CAST")
                val caller = target as Callable<Any>
                argument as TypedHolder
                @Suppress("UNCHECKED_CAST")
                val deferred = argument.value as Deferred<Any>
                // Only Exception is caught. An Error thrown by call() escapes run() and leaves the
                // deferred unsettled.
                try {
                    deferred.complete(caller.call())
                } catch (e: Exception) {
                    deferred.fail(e)
                }
            }
            /**
             * [AppLovinFullscreenActivity.b]
             */
            13 -> {
                target as AppLovinFullscreenActivity
                argument as Long
                // Forwards the activity and the long value to the static helper.
                AppLovinFullscreenActivity.b(target, argument)
            }
            /**
             * [com.applovin.impl.adview.a_2.a]
             */
            14 -> {
                target as com.applovin.impl.adview.a_2
                argument as MotionEvent
                // Forwards the touch event.
                com.applovin.impl.adview.a_2.a(target, argument)
            }
            /**
             * [com.applovin.impl.adview.a_2.t]
             */
            15 -> {
                target as com.applovin.impl.adview.a_2
                argument as WebView
                // Forwards the web view.
                com.applovin.impl.adview.a_2.t(target, argument)
            }
            /**
             * [com.applovin.impl.adview.a_2.n]
             */
            16 -> {
                target as com.applovin.impl.adview.a_2
                argument as AppLovinAd
                // Forwards the AppLovin ad.
                com.applovin.impl.adview.a_2.n(target, argument)
            }
            /**
             * [com.applovin.impl.sdk.nativeAd.b_2.e]
             */
            17 -> {
                target as com.applovin.impl.sdk.nativeAd.b_2
                argument as AppLovinNativeAdImpl
                // Forwards the native ad implementation.
                com.applovin.impl.sdk.nativeAd.b_2.e(target, argument)
            }
            /**
             * [AppLovinAdapterAdViewListener.a]
             */
            18 -> {
                target as AppLovinAdapterAdViewListener
                argument as AppLovinAd
                // Forwards the loaded ad to the adapter listener's static helper.
                AppLovinAdapterAdViewListener.a(target, argument)
            }
            /**
             * Set PaidEvent listener and notify ad loaded
             */
            19 -> {
                val ad = target as NativeAd
                argument as AdMobNativeListener
                // The listener is registered for paid events before the loaded callback, so it is
                // in place before the agent sees the ad.
                ad.setOnPaidEventListener(argument)
                // The creative identifier is null when the ad has no response info.
                val creativeId = ad.responseInfo?.responseId
                argument.agent.setCreativeIdentifier(creativeId)

                // Copies the native ad's text and image fields into the adapter's data object.
                val data = com.velvovik.adapters.admob.AdMobNativeAd()
                data.ad = ad
                data.title = ad.headline
                data.body = ad.body
                data.callToAction = ad.callToAction
                data.icon = ad.icon?.drawable
                data.iconUri = ad.icon?.uri
                data.starRating = ad.starRating
                data.advertiser = ad.advertiser
                data.store = ad.store
                data.price = ad.price
                data.adLabel = "Ad"

                // With media content, the image and ratio come from it and imageUri stays unset.
                // Without it, the first listed image is used instead.
                val mediaContent = ad.mediaContent
                if (mediaContent != null) {
                    data.mediaAspectRatio = mediaContent.aspectRatio
                    data.hasVideo = mediaContent.hasVideoContent()
                    data.image = mediaContent.mainImage
                } else {
                    val images = ad.images.firstOrNull()
                    if (images != null) {
                        data.image = images.drawable
                        data.imageUri = images.uri
                    }
                    val image = data.image
                    // The ratio is width over height as a float; for example, 1200 by 628 gives
                    // about 1.91. Drawables with no intrinsic size report -1 for both, which gives
                    // 1.0.
                    if (image != null) data.mediaAspectRatio = image.intrinsicWidth / image.intrinsicHeight.toFloat()
                }
                // hasVideo is only set from media content, so iconSize stays 0 without it.
                data.iconSize = if (data.hasVideo) 120 else 0
                // Reports the filled data once all fields are set.
                argument.agent.onNativeAdLoaded(data)
            }
            /**
             * Passes the message value to the MRAID handler
             */
            20 -> {
                target as MraidBridge
                argument as Message
                // The bridge's handler must be this callback type, or the cast throws outside the
                // try.
                val handler = target.handler as com.velvovik.adapters.exchange.rendering.mraid.handler.FetchPropertyCallback
                try {
                    // Reads the "value" string from the message's bundle. Any Exception is passed
                    // to the handler's error overload instead of escaping.
                    handler.a(argument.data.getString("value"))
                } catch (error: Exception) {
                    handler.a(error)
                }
            }
            /**
             * Stops the video once the VAST duration is reached and stores the last position.
             */
            21 -> {
                // Both casts sit outside the try, so a wrong type still throws from run().
                val tracker = argument as com.velvovik.adapters.exchange.rendering.video.k_2
                val creative = target as com.velvovik.adapters.exchange.rendering.video.VideoCreative
                try {
                    // A missing player view returns from run() entirely, so lastPosition keeps its
                    // old value.
                    val playerView = tracker.videoPlayerView ?: return
                    val player = playerView as com.velvovik.adapters.exchange.rendering.video.VideoCreativeView
                    val currentPosition = player.currentPosition
                    val preferredMaxDuration = creative.preferredMaxDuration
                    val realDuration = creative.realDuration
                    // A preferred maximum of -1 turns the cap off. For example, with a maximum of
                    // 30000 ms and a position of 30500 ms, playback stops and the interruption is
                    // reported.
                    if (preferredMaxDuration != -1L && currentPosition >= preferredMaxDuration) {
                        Logger.log(
                            3,
                            com.velvovik.adapters.exchange.rendering.video.k_2::class.java.name,
                            "VAST duration reached, video interrupted. VAST duration:" + creative.preferredMaxDuration + " ms, Video duration: " + realDuration + " ms"
                        )
                        player.stopPlayback()
                        player.listener.onVideoInterrupted()
                    }
                    // A zero position after a positive stored one is recorded as the real duration
                    // rather than 0. Any other position is stored as is.
                    if (currentPosition == 0L && creative.lastPosition > 0L) {
                        creative.lastPosition = realDuration
                    } else {
                        creative.lastPosition = currentPosition
                    }
                } catch (e: Exception) {
                    // Exceptions from reading the position or stopping playback are logged and not
                    // rethrown.
                    StringHelpers.logError(e, StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "a")
                }
            }
            /**
             * Updates the MRAID geometry, passes it to the web view and starts the next queued request
             */
            22 -> {
                val holder = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface
                val context = holder.context
                val metrics = holder.i
                // The screen rectangle is refreshed only when a context exists; otherwise its
                // earlier values remain.
                if (context != null) {
                    val resources: DisplayMetrics = context.resources.displayMetrics
                    val screenWidth: Int = resources.widthPixels
                    val pxScreenHeight: Int = resources.heightPixels

                    // The screen always starts at 0,0, so only its size comes from the display
                    // metrics.
                    metrics.screenRect.set(0,0,screenWidth,pxScreenHeight)
                    metrics.toDips(metrics.screenRect, metrics.screenRectDips)
                }
                // One two-slot buffer is reused for the anchor, view and root locations. Each
                // getLocationOnScreen overwrites it before it is read.
                val anchorXy = IntArray(2)
                val anchor = holder.getAnchor()
                // Without an anchor, the max size rectangle keeps its earlier values.
                if (anchor != null) {
                    anchor.getLocationOnScreen(anchorXy)
                    val originX = anchorXy[0]
                    val originY = anchorXy[1]
                    val anchorWidth = anchor.width
                    val anchorHeight = anchor.height
                    // For example, an anchor at (0, 100) that is 1080 by 1700 pixels gives the
                    // rectangle (0, 100, 1080, 1800).
                    metrics.maxSizeRect.set(originX, originY, originX + anchorWidth, originY + anchorHeight)
                    metrics.toDips(metrics.maxSizeRect, metrics.maxSizeRectDips)
                }
                val view = holder.view
                view.getLocationOnScreen(anchorXy)
                run {
                    val originX = anchorXy[0]
                    val originY = anchorXy[1]
                    val viewWidth = view.width
                    val viewHeight = view.height
                    metrics.currentPositionRect.set(originX, originY, originX + viewWidth, originY + viewHeight)
                    metrics.toDips(metrics.currentPositionRect, metrics.currentPositionRectDips)
                }
                val rootView = holder.rootView
                rootView.getLocationOnScreen(anchorXy)
                run {
                    val originX = anchorXy[0]
                    val originY = anchorXy[1]
                    val rootWidth = rootView.width
                    val rootHeight = rootView.height
                    metrics.defaultPositionRect.set(originX, originY, originX + rootWidth, originY + rootHeight)
                    metrics.toDips(metrics.defaultPositionRect, metrics.defaultPositionRectDips)
                }
                // The max size keeps only the dip width and height, with its origin moved to 0,0.
                metrics.maxSize = Rect(0, 0, metrics.maxSizeRectDips.width(), metrics.maxSizeRectDips.height())

                val webView = holder.webView
                // Locale.US makes %d print ASCII digits whatever the device locale is.
                webView.loadJavascript(
                    java.lang.String.format(
                        Locale.US,
                        "mraid.setScreenSize(%d, %d);",
                        metrics.screenRectDips.width(),
                        metrics.screenRectDips.height()
                    )
                )
                webView.loadJavascript(
                    java.lang.String.format(
                        Locale.US,
                        "mraid.setMaxSize(%d, %d);",
                        metrics.maxSizeRectDips.width(),
                        metrics.maxSizeRectDips.height()
                    )
                )
                // The position calls use string templates with the rectangle's left, top, width
                // and height.
                metrics.currentPositionRectDips.run {
                    webView.loadJavascript(
                        "mraid.setCurrentPosition($left, $top, ${width()}, ${height()});"
                    )
                }
                metrics.defaultPositionRectDips.run {
                    webView.loadJavascript(
                        "mraid.setDefaultPosition($left, $top, ${width()}, ${height()});"
                    )
                }
                // This call is built from currentPositionRect, not its dips counterpart used for
                // setCurrentPosition.
                metrics.currentPositionRect.run {
                    webView.loadJavascript(
                        java.lang.String.format(
                            Locale.US,
                            "mraid.onSizeChange(%d, %d);",
                            width(),
                            height()
                        )
                    )
                }
                (argument as Runnable?)?.run()
                // Continue loading

                val queue = holder.requestQueue.requests as LinkedList<*>
                // Removes the request that just finished, which must be at the head. An empty
                // queue makes removeFirst throw NoSuchElementException.
                queue.removeFirst()
                // peekFirst returns null on an empty queue, so nothing further starts.
                val request = queue.peekFirst() as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidRequest?
                Logger.log(3, "h", "Request finished. Queue size: ${queue.size}")
                if (request != null) {
                    // Resets the step counter to the full step count before the start runnable is
                    // posted to the request's handler.
                    request.stepsLeft = request.steps.size
                    request.handler.post(request.start)
                }
            }
            /**
             * Reads the global visible rectangle of the view
             */
            23 -> {
                val holder = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface
                // The return value is ignored; the caller's Rect is filled in place.
                holder.view.getGlobalVisibleRect(argument as Rect)
            }
            /**
             * Passes the script to the web view
             */
            24 -> {
                val holder = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface
                // Hands the script string unchanged to the web view.
                holder.webView.evaluateScript(argument as String)
            }
            /**
             * Start ad request of Bidding
             */
            25 -> {
                val bidding = target as com.velvovik.adapters.inmobi.InMobiBidding
                val context = argument as Context
                // Anything thrown by start, including Errors, is not rethrown here. It is reposted
                // to the main thread as case 26 with the same bidding object.
                try {
                    (bidding.request as InMobiRequest).start(context, bidding)
                } catch (e: Throwable) {
                    com.velvovik.sdk.base.ThreadHelper.runOnMain(DispatchRunnable(26, bidding, e))
                }
            }
            /**
             * Reports the bidding error
             */
            26 -> {
                val bidding = target as com.velvovik.adapters.inmobi.InMobiBidding
                val error = argument as Throwable
                // The failure reaches the bidding as the throwable's toString text.
                bidding.fail(error.toString())
            }
            /**
             * Creates the Mintegral native ad view.
             */
            27 -> {
                val ad = argument as com.velvovik.adapters.mintegral.MintegralNativeAd
                // The target must be a list whose first element is the campaign; an empty list
                // throws before the holder is built.
                val handler = com.velvovik.adapters.mintegral.NativeAdHolder(
                    (target as List<*>)[0] as Campaign,
                    ad.bidHandler,
                    ad
                )
                // The bid handler moves into the new holder and is cleared from the ad.
                ad.bidHandler = null
                ad.nativeAdView = handler.createView(ad, ad.size)
                // The holder is stored as the ad only when a view was created; otherwise ad.ad
                // keeps its previous value.
                if (ad.nativeAdView != null) {
                    ad.ad = handler
                }
            }
            /**
             * Creates and shows the consent platform for [ConsentFlow]
             */
            28 -> {
                val flow = target as ConsentFlow
                val config = argument as ConsentFlowConfig
                // Clears the pending request in every branch, before any state is reported.
                flow.pendingRequest = null
                // An existing platform is not replaced; the flow only reports state 13.
                if (flow.platform != null) {
                    flow.notifyState(13)
                } else {
                    val mode = flow.mode
                    // Mode 0 creates no platform. It sets status 5 and reports 5, or 4 when the
                    // privacy service says consent is not required; this is also the only branch
                    // that records lastState.
                    if (mode == 0) {
                        var state = 5
                        flow.setStatus(5)
                        if (!AdsServices.privacy.checkConsentRequired()) {
                            state = 4
                        }
                        flow.lastState = state
                        flow.notifyState(state)
                    } else {
                        // Any nonzero mode needs the Application. Without it, both status and
                        // state become 12.
                        val app = AdsServices.contextService.application as Application?
                        if (app == null) {
                            flow.setStatus(12)
                            flow.notifyState(12)
                        } else {
                            val platform: com.velvovik.internal.consent.ConsentPlatform = run createPlatform@{
                                // The UMP platform is tried only in mode 2 and only when its class
                                // is found by name. Its absence or an Exception from create both
                                // lead to the simple GDPR platform.
                                if (mode == 2) {
                                    if (ClassLookup.findClass("com.google.android.ump.UserMessagingPlatform") != null) {
                                        if (AdsServices.debugMode) Log.d("CAS.AI", "Consent Flow: Create Google User Messaging platform")
                                        try {
                                            return@createPlatform com.velvovik.internal.consent.UmpPlatform.create(app)
                                        } catch (e: Exception) {
                                            val message = "Failed: $e"
                                            Log.e("CAS.AI", "Consent Flow: $message")
                                        }
                                    }
                                    if (AdsServices.debugMode) Log.d("CAS.AI", "Consent Flow: Google User Messaging platform not included in build")
                                }
                                if (AdsServices.debugMode) Log.d("CAS.AI", "Consent Flow: Create Simple GDPR platform")
                                com.velvovik.internal.consent.SimpleGdprPlatform()
                            }
                            // The platform is fully configured, with status 3, before it is stored
                            // on the flow and handed to the main handler.
                            platform.g = null
                            platform.privacyPolicyUrl = config.privacyPolicyUrl
                            platform.language = config.language
                            platform.status = 3
                            flow.platform = platform
                            flow.started = true
                            // The flow is marked started before scheduling, so code that checks
                            // started sees it before the platform runs.
                            com.velvovik.sdk.base.ThreadHelper.mainHandler.schedule(0, platform)
                        }
                    }
                }
            }
            /**
             * Shows the ad and reports failures
             */
            else -> {
                // Handles every code not matched above, including negative ones.
                target as com.velvovik.mediation.FullscreenAd
                argument as Activity
                // Any Throwable from showAd, including Errors, is reported to onAdFailedToShow
                // instead of propagating.
                try {
                    target.showAd(argument)
                } catch (e: Throwable) {
                    target.onAdFailedToShow(e)
                }
            }
        }
    }
}
