/*
 * Serves as the base for a network's fullscreen or banner unit. A network overrides
 * onRequestMainThread or requestAd to load and showAd to show, then reports through onAdLoaded,
 * onAdFailedToLoad, onRequestSuccess or onRequestFailed. Load results go to the main thread as
 * ManagerActionTask or ResultDispatcher. Show outcomes reach contentListener and status changes
 * reach the owning MediationManager; when either is null the call does nothing.
 */
package com.velvovik.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import ads.AdSize
import dispatch.DispatchRunnable
import com.velvovik.internal.content.ContentHandler
import com.velvovik.internal.impl.ManagerActionTask
import com.velvovik.internal.services.AdsServices
import com.velvovik.sdk.base.ThreadHelper

// One network's ad unit in a waterfall: loads on request and shows through the content handler.
open class FullscreenAd(placementId: String) : PlacementAdBase(placementId, NetworkInfo("", "")) {

    override var cpm = 0.0
    var isWaitForPayments = false
    var contentListener: ContentHandler? = null

    val context: Context
        get() = contextService.resolveContext()

    fun log(message: String, force: Boolean = false) {
        if (force || AdsServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "$adType [$network] $message")
    }

    fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "$adType [$network] $message")
    }

    // Networks load their ad here, on the main thread.
    open fun onRequestMainThread() {
        // The default fails every load with code 0, so a network that overrides nothing never
        // loads.
        onAdFailedToLoad("Not supported", 0)
    }

    // Networks start their request here; by default it runs on the main thread.
    open fun requestAd() = requestMainThread()

    fun requestMainThread() = ThreadHelper.runOnMain(ManagerActionTask(this, 11.toByte()))

    // A failure of the network's show goes to onAdFailedToShow.
    open fun show(activity: Activity) {
        // Runs at once on the calling thread; the runnable is not posted.
        DispatchRunnable(29, this, activity).run()
    }

    // Networks show their loaded ad here.
    open fun showAd(activity: Activity) {
        throw UnsupportedOperationException("Not supported")
    }

    fun onAdFailedToShow(error: Throwable) {
        contentListener?.onShowFailed(this, error)
    }

    fun onAdClosed() {
        contentListener?.onClosed(this)
    }

    fun onAdCompleted() = log("Completed")

    // Revenue of the impression in dollars; precision 0 estimated, 1 floor, 2 precise.
    fun onAdRevenuePaid(revenue: Double, precision: Int) {
        // revenue is per impression and cpm per thousand: 0.002 dollars gives a cpm of 2.0.
        cpm = revenue * 1000.0
        priceAccuracy = precision
    }

    fun onAdRevenuePaid() = log("Revenue paid")

    // The network's objects are released on the main thread, through onDestroyMainThread.
    fun destroyMainThread(target: Any?) {
        // A null target posts nothing.
        if (target != null) ThreadHelper.runOnMain(ManagerActionTask(this, 22.toByte(), target))
    }

    open fun onDestroyMainThread(target: Any) {
    }

    open fun onAdLoaded() {
        ThreadHelper.runOnMain(ManagerActionTask(this, 0.toByte()))
    }

    /**
     * Same as the full form with no message and a delay of -1.
     */
    fun onAdFailedToLoad(code: Int) = onAdFailedToLoad(null, code)

    fun onAdFailedToLoad(message: String?, code: Int, delay: Int = -1) {
        ThreadHelper.runOnMain(ResultDispatcher(this, message, code, delay))
    }

    fun onRequestSuccess() {
        // Setting statusCode 3 is what makes nextAd, Bidding.bestAd and refresh treat this unit as
        // loaded.
        lastRequestTime = 0L
        statusCode = 3
        manager?.onAdStatusChanged(this)
    }

    override fun onRequestFailed(message: String, code: Int, delay: Int) {
        // The base class updates the unit first, so the manager is told after the state has
        // changed.
        super.onRequestFailed(message, code, delay)
        manager?.onAdStatusChanged(this)
    }
}

open class BannerAd(placementId: String) : FullscreenAd(placementId) {
    var size: AdSize = AdSize.BANNER

    // 1 leaderboard, 2 medium rectangle, 0 banner
    val sizeId: Int
        get() = when (size) {
            AdSize.LEADERBOARD -> 1
            AdSize.MEDIUM_RECTANGLE -> 2
            else -> 0
        }

    open fun getView(): android.view.View? = null

    // The banner's size in pixels, centred in its container.
    fun createAdaptiveLayout(): FrameLayout.LayoutParams {
        val density = context.resources.displayMetrics.density
        // toInt truncates: a 50-dp height at density 2.75 gives 137 px, not 138.
        return FrameLayout.LayoutParams((size.width * density).toInt(), (size.height * density).toInt(), Gravity.CENTER)
    }
}
