/*
 * Drives one app open ad load. AdCallbackRunnable kind 0 hands this manager to the AdMob adapter,
 * and onMediationInitialized then resolves the ad unit id, creates the format adapter and posts
 * its load to the main handler. Every failure goes through resumeWithError, which clears the
 * continuation before posting, so at most one failure reaches a given continuation. Content
 * callbacks forward close events to the listener and set AppOpenState.isShowing, but only while a
 * listener is set.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdContentCallback
import ads.AdError
import ads.AdImpression
import ads.ConfigId
import ads.AdsManager
import appopen.AppOpenListener
import appopen.AppOpenState
import callbacks.AdLoadCallback
import com.velvovik.internal.Identifiable
import com.velvovik.internal.content.ImpressionInfo
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.AppOpenAd
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.MediationInitListener
import com.velvovik.sdk.base.ThreadHelper
import android.app.Application
import android.util.Log
import util.ConfigCache
import logging.LogUtils
import app.util2.DivUtils

class AppOpenAdManager(val managerId: String):
    AdContentCallback(), MediationInitListener, Identifiable, AdCallback {

    var callback: AdsManager? = null
    var application: Application? = null
    var continuation: AdLoadCallback? = null
    var adapter: AppOpenAd? = null
    var listener: AppOpenListener? = null

    override fun onClicked() {
    }

    override fun onClosed() {
        listener?.onClosed()
    }

    override fun onShown(ad: AdImpression) {
        listener?.let {
            AppOpenState.isShowing = true
        }
    }

    override fun onShowFailed(message: String) {
        LogUtils.log(Log.ERROR, "AppOpenAd", message)
        listener?.let {
            AppOpenState.isShowing = false
        }
    }

    /**
     * The continuation is cleared before the failure is posted, so later calls find null and do
     * nothing.
     */
    fun resumeWithError(error: AdError) {
        continuation?.let {
            continuation = null
            ThreadHelper.mainHandler.schedule(0, AdCallbackRunnable(1, it, error))
        }
    }

    fun reportPrice(ad: AdImpression) {
        // cpm is a price per thousand impressions, so a cpm of 2.5 is reported as 0.0025 for this
        // single impression.
        val price = ad.cpm / 1000.0
        AdsServices.sendImpression(
            ImpressionInfo(ad.adType, ad.network, ad.identifier, ad.creativeIdentifier, (ad.priceAccuracy), price),
            "AppOpen"
        )
    }

    override fun getIdentifier(): String = throw NullPointerException()

    override fun onMediationInitialized(wrapper: MediationNetwork) {
        // The stored application is used once and then released; if it was never set, the context
        // service's application is used instead.
        val appContext = application ?: AdsServices.contextService.getApplication()
        application = null
        // If the callback field is not an InitializationImpl, the manager registered under
        // managerId in AdsServices.managers is looked up instead.
        val callback = callback as? InitializationImpl
            ?: AdsServices.managers[managerId]?.get() as InitializationImpl?

        // Demo managers and test mode use the test ad unit
        val unitId = if (managerId == "demo" || callback != null && AdsServices.isTestMode()) {
            "ca-app-pub-3940256099942544/9257395921"
        } else if (callback != null) {
            callback.settings.appOpenUnitId
        } else {
            // Without a live InitializationImpl, the unit id comes from the cached config for this
            // manager id, or from storage when the cache misses.
            val configKey = DivUtils.getSortKeyPrefix(ConfigId(managerId))
            val prefs = ConfigCache.loadCached(appContext, configKey)
                ?: ConfigCache.loadFromStorage(appContext, configKey)
            prefs?.appOpenUnitId
        }

        // The id must be non-empty and contain a '/'; for example, "abc" is rejected with
        // AdError(6) before any adapter work starts.
        if (unitId.isNullOrEmpty() || !unitId.contains('/')) {
            Log.println(Log.WARN, "AdsSdk", "AppOpenAd: Invalid AdUnit ID $unitId")
            resumeWithError(AdError(6))
            return
        }

        if (!wrapper.isInitialized) {
            Log.println(Log.WARN, "AdsSdk", "AppOpenAd: Adapter initialization failed")
            resumeWithError(AdError(0))
            return
        }
        // A null result means the network cannot serve this format, and the load fails with
        // AdError(0).
        val adapter = wrapper.initAppOpenAd(unitId, this)
        if (adapter == null) {
            Log.println(Log.WARN, "AdsSdk", "AppOpenAd: Adapter not supported required format")
            resumeWithError(AdError(0))
            return
        }

        if (AdsServices.isTestMode()) {
            Log.println(Log.DEBUG, "AdsSdk", "AppOpenAd: Adapter initialized")
        }

        this.adapter = adapter
        // The load is posted to the main handler, so it runs after this method returns.
        ThreadHelper.mainHandler.schedule(0, Runnable {
            adapter.load(appContext, this)
        })
    }
}
