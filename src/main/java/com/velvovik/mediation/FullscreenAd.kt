package com.velvovik.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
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
        onAdFailedToLoad("Not supported", 0)
    }

    open fun show(activity: Activity) {
        contentListener?.onShowFailed(this, UnsupportedOperationException("Not supported"))
    }

    open fun onDestroyMainThread(target: Any) {
        disposeAd()
    }

    fun onAdLoaded() {
        ThreadHelper.runOnMain(ManagerActionTask(this, 0.toByte()))
    }

    fun onAdFailedToLoad(message: String?, code: Int, delay: Int = -1) {
        ThreadHelper.runOnMain(ResultDispatcher(this, message, code, delay))
    }

    fun onRequestSuccess() {
        lastRequestTime = 0L
        statusCode = 3
        manager?.onAdStatusChanged(this)
    }

    override fun onRequestFailed(message: String, code: Int, delay: Int) {
        super.onRequestFailed(message, code, delay)
        manager?.onAdStatusChanged(this)
    }
}

open class BannerAd(placementId: String) : FullscreenAd(placementId) {
    open fun getView(): android.view.View? = null
}
