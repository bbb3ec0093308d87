/*
 * Builds an ad manager that registers itself in shared services and then, once a remote
 * configuration arrives, pushes its values into shared targeting, session, segment, privacy and
 * consent state. The constructor creates interstitial and rewarded mediation managers over an
 * empty eCPM array and posts the rest of its work to the main thread. applyRemoteConfig merges or
 * replaces the settings and ends by calling finishInitialization. That method raises per-network
 * eCPM floors, starts early-init networks, rebuilds every unit manager with the configured eCPM
 * arrays and posts a follow-up task for registered listeners. The order matters because
 * finishInitialization reads the settings that applyRemoteConfig has just stored.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdSize
import ads.AdType
import ads.ConsentFlow
import ads.Initialization
import ads.InitializationResult
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.android.billingclient.api.d_2
import com.android.billingclient.api.r_2
import com.velvovik.adapters.exchange.rendering.loading.LoadingTask
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.FullscreenContentHandler
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.MediationNetwork
import com.velvovik.sdk.base.ThreadHelper
import core.AdsGlobals
import settings.DefaultSettings
import app.db.MultiHandler
import app.util2.DivUtils
import helpers.AdTimers
import errors.ErrorLogger
import settings.AdsSettingsImpl
import tasks.IndexedTask
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class InitializationImpl @Throws(JSONException::class) constructor(builder: ManagerBuilderImpl) : Initialization {

    @JvmField
    val appId: String = builder.managerId

    /**
     * Set to true only inside finishInitialization, after networks are configured; volatile so
     * that other threads reading the flag see the change.
     */
    @JvmField
    @Volatile
    var initialized: Boolean = false

    /**
     * Starts from an empty JSON object so the managers built in init have a config before the
     * server answers; applyRemoteConfig later merges into it or replaces it.
     */
    @JvmField
    var settings: RemoteConfig = RemoteConfig(JSONObject())
    /**
     * Bitmask of enabled placements; the interstitial checks below require bit value 2.
     */
    @JvmField var enabledPlacements = builder.enabledTypes
    @JvmField var interstitialUnits: MediationManager
    @JvmField var rewardedUnits: MediationManager
    /**
     * Banner managers keyed by size; finishInitialization swaps this for a freshly built map, so
     * references taken earlier go stale.
     */
    @JvmField var unitsByKey = HashMap<AdSize, MediationManager>()
    @JvmField var fullscreenAd: DefaultSettings? = null

    @JvmField val initCallbacks = MultiHandler(22, false)
    @JvmField val loadCallbacks = MultiHandler(22, false)

    /**
     * Last status string passed to applyRemoteConfig; a repeated non-null status is ignored there,
     * and buildResult reports it.
     */
    @JvmField var lastConfig: String? = null

    init {
        // Both managers share the same empty eCPM array until the remote configuration is applied
        val emptyEcpm = FloatArray(0)
        interstitialUnits = MediationManager(AdType.Interstitial, settings, emptyEcpm)
        rewardedUnits = MediationManager(AdType.Rewarded, settings, emptyEcpm)

        val listener = builder.listener
        if (listener != null) {
            initCallbacks.addEntry(listener)
        }

        // Owners are set after both managers exist, so the managers can refer back to this
        // instance.
        interstitialUnits.owner = this
        rewardedUnits.owner = this

        // Register this manager in the shared services
        AdsGlobals.manager = this

        // Held weakly under appId, so the registry alone does not keep this manager alive.
        AdsServices.managers[appId] = WeakReference(this)

        // The remaining setup runs later on the main thread, so the constructor returns before any
        // configuration is applied.
        ThreadHelper.runOnMain(ManagerActionTask(this, 1.toByte(), builder))
    }

    /**
     * Returns true only when all of these hold: the interstitial bit is set, the cooldown is below
     * 1, the manager status is not 3 or the loading mode is not 5, and an ad is available from
     * fullscreenAd, the waterfall or bidding. For example, enabledPlacements 6 (binary 110) passes
     * the first test because 6 and 2 gives 2.
     */
    override fun isInterstitialReady(): Boolean {
        if ((enabledPlacements and 2) == 2) {
            if (AdTimers.interstitialCooldown() < 1) {
                val manager = interstitialUnits
                if ((manager.status != 3 || AdsGlobals.settings.loadingMode() != 5) &&
                    (fullscreenAd != null || manager.waterfall.nextAd() != null || manager.bidding.bestAd() != null)
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun getManagerId(): String {
        return appId
    }

    override fun isFullscreenAdVisible(): Boolean {
        return FullscreenContentHandler.current != null
    }

    override fun showInterstitial(activity: Activity) {
        showInterstitial(0, activity, null)
    }

    fun finishInitialization() {
        // When deferIfBusy returns true, this call stops here after handing over a task that
        // targets this manager.
        if (AdsServices.deferIfBusy(ManagerActionTask(this, 19.toByte()))) {
            return
        }

        if (AdsServices.isTestMode()) {
            // Renders the mask in binary for the log; for example, 6 becomes "110".
            val placements = enabledPlacements.toString(2)
            val newMessage = "complete in TEST AD MODE for enabled placements: $placements" +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"

            Log.println(Log.ERROR, "CAS.AI", "Initialization [3.9.10] $newMessage")
        } else {
            val placements = enabledPlacements.toString(2)
            val newMessage = "complete with id: $appId for enabled placements: $placements in ${settings.countryCode}"

            Log.println(Log.DEBUG, "CAS.AI", "Initialization [3.9.10] $newMessage")
        }

        val config = settings
        config.applied = true

        // Init Networks
        val adapters = AdsServices.adapters

        // Counts every entry in config.networks, including those without an adapter, so the eCPM
        // arrays are indexed by position in the config rather than by adapter count.
        var adapterIndex = 0

        for (agent in config.networks) {
            val adapter = adapters.getAdapter(agent.network)
            if (adapter != null) {
                // Slots 0, 1 and 2 take the banner, interstitial and rewarded arrays. Each slot
                // keeps the larger of the stored and configured value, so a stored 1.5 against a
                // configured 0.8 stays 1.5. A missing or too-short array leaves the slot as it is.
                for (i in 0..2) {
                    val ecpmByNetwork: FloatArray? = when (i) {
                        0 -> config.bannerEcpm
                        1 -> config.interstitialEcpm
                        2 -> config.rewardedEcpm
                        else -> null
                    }
                    if (ecpmByNetwork != null && adapterIndex < ecpmByNetwork.size) {
                        adapter.adTypeECPM[i] = Math.max(ecpmByNetwork[adapterIndex], adapter.adTypeECPM[i])
                    }
                }

                d_2.applySettings(agent, config, adapter)
            }

            adapterIndex++
        }

        // Starts loading Network SDKs marked for early initialization
        val entries = (adapters.d as HashMap<*, *>).entries.iterator()

        while (entries.hasNext()) {
            val adapter = entries.next().value as MediationNetwork?
            if (adapter != null && adapter.isEarlyInit) {
                adapter.initialize()
            }
        }
        initialized = true

        // Creating units
        var isBannerAny = 0

        // Rebuilt managers go into a new map instead of being written back into unitsByKey while
        // it is being iterated.
        val map = HashMap<AdSize, MediationManager>(unitsByKey.size)
        for (entry in unitsByKey.entries) {
            val size = entry.key.baseSize()
            isBannerAny = isBannerAny or when (size) {
                AdSize.BANNER -> 1
                AdSize.LEADERBOARD -> 2
                AdSize.MEDIUM_RECTANGLE -> 4
                else -> 0
            }
            val bannerEcpm = settings.bannerEcpm
            val normalize = entry.value.rebuild(settings, bannerEcpm)
            map[entry.key] = normalize
        }
        unitsByKey = map
        if (isBannerAny != 0) {
            val preferences = r_2.mediationPreferences(
                    AdsServices.contextService.resolveContext()
            )
            try {
                val lastSize = preferences.getInt("using_banner_size", 0)

                // ORs with the stored mask so that sizes accumulate across launches, and writes
                // only on change. For example, stored 2 with current 5 gives 7, which is then
                // saved.
                val newSize = isBannerAny or lastSize
                if (lastSize != newSize) {
                    preferences.edit().putInt("using_banner_size", newSize).apply()
                }
            } catch (error: Throwable) {
                // A preference failure is logged and not rethrown, so initialization continues.
                ErrorLogger.logError(error, "Save banner size: ", error)
            }
        }

        // Init Managers
        interstitialUnits = interstitialUnits.rebuild(settings, settings.interstitialEcpm)
        // Both fullscreen managers are rebuilt here with their configured eCPM arrays, replacing
        // the ones the constructor created over an empty array.
        rewardedUnits = rewardedUnits.rebuild(settings, settings.rewardedEcpm)

        // Release per-network payloads
        for (agent in settings.networks) {
            // Payloads are cleared only after every adapter has been configured, so they are not
            // held beyond this point.
            agent.payload = null
        }

        // Finish and invoke event
        if (initCallbacks.value != null) {
            // The follow-up task is posted with zero delay, and only when an init listener is
            // registered.
            ThreadHelper.postDelayed(0L, ManagerActionTask(this, 15.toByte()))
        }
    }

    /**
     * May re-run checkConsentRequired first: this happens when consent status is not 1, the
     * consent flow status is 3, and the policy is not "ccpa". The result then carries lastConfig
     * as its status.
     */
    fun buildResult(): InitializationResult {
        val status = lastConfig
        val privacy = AdsServices.privacy
        if (privacy.consentStatus != 1 && AdsServices.consentFlow.status == 3 && privacy.policy != "ccpa") {
            privacy.checkConsentRequired()
        }
        return InitializationResult(status, this)
    }

    fun showInterstitial(exitPoint: Int, activity: Activity, callback: AdCallback?) {
        // Each rejection reports through the optional callback with an error message looked up by
        // code, and never throws.
        if ((enabledPlacements and 2) != 2) {
            callback?.onShowFailed(DivUtils.getErrorMessage(1002))
            return
        }

        val cooldown = AdTimers.interstitialCooldown()
        if (cooldown > 0) {
            if (AdsServices.debugMode) {
                // Integer division drops the remainder, so a cooldown of 2500 is logged as 2
                // seconds.
                Log.d(
                        "CAS.AI", "Interstitial ad will be available in " + cooldown / 1000 + " seconds"
                )
            }
            callback?.onShowFailed(DivUtils.getErrorMessage(2001))
            return
        }

        // The handler carries the interstitial manager, the callback and the exit point; the
        // actual show runs on the main thread.
        val handler = FullscreenContentHandler(interstitialUnits, callback)
        handler.requestId = exitPoint
        ThreadHelper.runOnMain(
                ManagerActionTask(this, 4.toByte(), handler, activity, 0)
        )
    }

    fun applyRemoteConfig(config: RemoteConfig?, status: String?) {
        // A null status never matches, so it is always processed; a second call with the same
        // text, such as "Connection failed", returns at once.
        if (status != null && status == lastConfig) {
            return
        }

        lastConfig = status

        // If server return configuration
        if (config != null) {
            if (AdsServices.debugMode) {
                Log.d("CAS.AI", "Initialization: apply new remote configuration")
            }
            // In test mode the server values are merged into the existing settings; otherwise the
            // object is replaced.
            if (AdsServices.isTestMode()) {
                settings.merge(config)
            } else {
                settings = config
            }
        } else if (status == "Connection failed") {
            if (initCallbacks.value == null) {
                return
            }
            ThreadHelper.postDelayed(0L, ManagerActionTask(this, 15.toByte()))
            return
        }
        val current = settings

        val contextTimeout = current.contextTimeout
        // Only a positive timeout overrides the shared value.
        if (contextTimeout > 0) {
            AdsServices.contextTimeout = contextTimeout
        }

        // Apply targeting settings
        val targeting = AdsServices.targeting
        val ipAddress = current.ipAddress
        if (ipAddress != null) {
            // A colon marks an IPv6 address; anything else is stored as IPv4.
            if (ipAddress.contains(':')) {
                targeting.ipv6 = ipAddress
            } else {
                targeting.ipv4 = ipAddress
            }
        }
        val countryIso3 = current.countryIso3
        if (countryIso3 != null) {
            targeting.countryIso3 = countryIso3
        } else {
            val countryCode = current.countryCode
            if (countryCode != null && countryCode.isNotEmpty()) {
                var iso3Country: String?
                try {
                    iso3Country = Locale("en", countryCode).getISO3Country()
                } catch (error: Throwable) {
                    ErrorLogger.logError(error, "Convert Country ISO code 2 to 3: ", error)
                    iso3Country = null
                }

                targeting.countryIso3 = iso3Country
            }
        }

        val primaryTag = current.primaryTag
        if (primaryTag != null) {
            targeting.primaryTag = primaryTag
        }
        val secondaryTag = current.secondaryTag
        if (secondaryTag != null) {
            targeting.secondaryTag = secondaryTag
        }

        val ignoredIds = current.ignoredIds
        // Ignored IDs, bundles and domains are added to sets that are created on demand, so
        // entries accumulate across configurations and are never cleared here.
        if (ignoredIds != null) {
            if (targeting.ignoredIds == null) {
                targeting.ignoredIds = HashSet()
            }
            val idSet = targeting.ignoredIds
            idSet?.addAll(ignoredIds)
        }
        val ignoredBundles = current.ignoredBundles
        if (ignoredBundles != null) {
            if (targeting.ignoredBundles == null) {
                targeting.ignoredBundles = HashSet()
            }
            val bundleSet = targeting.ignoredBundles
            bundleSet?.addAll(ignoredBundles)
        }
        val ignoredDomains = current.ignoredDomains
        if (ignoredDomains != null) {
            if (targeting.ignoredDomains == null) {
                targeting.ignoredDomains = HashSet()
            }
            val domainSet = targeting.ignoredDomains
            domainSet?.addAll(ignoredDomains)
        }

        // Request the global IP address when it is still unknown
        if (targeting.ipv4 == null && targeting.ipv6 == null) {
            try {
                ThreadHelper.executor.execute(LoadingTask(targeting, 15))
            } catch (error: Throwable) {
                ErrorLogger.logError(error, "Call public API to find global IP: ", error)
            }
        }

        // Apply Ads Sessions
        val sessions = AdsGlobals.settings as AdsSettingsImpl
        val appContext: Context? = AdsServices.contextService.application as Application?
        if (appContext != null) {
            try {
                val preferences = appContext.getSharedPreferences("com.cleversolutions.ads.file", 0)
                val editor = preferences.edit()
                // A value of -1 or less means "not sent". Each applied value sets a bit in
                // remoteOverrides: 1 for banner refresh, 2 for interstitial interval, 4 for trial
                // ad-free time. All three together give 7.
                if (current.bannerRefreshInterval > -1) {
                    sessions.bannerRefreshInterval = current.bannerRefreshInterval
                    sessions.remoteOverrides = sessions.remoteOverrides or 1
                    if (AdsServices.debugMode) {
                        Log.d(
                                "CAS.AI",
                                "AdsSettings [Remote Settings] Banner Ads refresh interval changed to " + current.bannerRefreshInterval + " sec"
                        )
                    }
                }
                if (current.interstitialInterval > -1) {
                    sessions.interstitialInterval = current.interstitialInterval
                    sessions.remoteOverrides = sessions.remoteOverrides or 2
                    if (AdsServices.debugMode) {
                        Log.d(
                                "CAS.AI",
                                "AdsSettings [Remote Settings] Interstitial Ads interval changed to " + current.interstitialInterval + " sec"
                        )
                    }
                }
                if (current.trialAdFreeInterval > -1) {
                    sessions.trialAdFreeInterval = current.trialAdFreeInterval
                    sessions.remoteOverrides = sessions.remoteOverrides or 4
                    if (AdsServices.debugMode) {
                        Log.d(
                                "CAS.AI",
                                "AdsSettings [Remote Settings] Trial Ad Free interval changed to " + current.trialAdFreeInterval + " sec"
                        )
                    }
                }
                // A locally set load mode is saved; otherwise the saved value is read back, with
                // -1 when none exists.
                if (sessions.loadModePref > -1) {
                    editor.putInt("pref_load_mode", sessions.loadModePref)
                } else {
                    sessions.loadModePref = preferences.getInt("pref_load_mode", -1)
                }
                editor.apply()
            } catch (error: Throwable) {
                ErrorLogger.logError(error, "Edit CAS Prefs failed: ", error)
            }
        }

        // Apply Segment
        val segments = AdsServices.segments
        // The server segment is taken only while the current segment equals 4; test mode also ORs
        // in 8.
        if (segments.segment == 4) {
            segments.segment = current.segment
            if (AdsServices.isTestMode()) {
                segments.segment = segments.segment or 8
            }
        }
        val percent = current.segmentPercent
        // Accepts 0 to 100 inclusive; for example, 25 gives a ratio of 0.75. Values outside that
        // range leave the ratio unchanged.
        if (percent >= 0 && percent < 101) {
            segments.ratio = 1.0f - percent / 100.0f
        }

        val dataKey = current.segmentDataKey
        if (dataKey != null) {
            val model = segments.model
            model?.dataKey = dataKey
        }
        segments.update()

        // Apply Privacy Options
        val privacy = AdsServices.privacy
        val policy = current.privacyPolicy
        if (policy != null) {
            if (AdsServices.debugMode) {
                Log.d("CAS.AI", "Server apply privacy policy: $policy")
            }
            privacy.policy = policy
        }

        val privacyFlags = current.privacyFlags
        // Bit 1 says the server decided consent, and bit 2 picks status 1 over 2; bits 4 and 8 do
        // the same for opt-out. Either applies only while the local status is still 0. For
        // example, flags 5 set both statuses to 2.
        if (privacy.consentStatus == 0 && (privacyFlags and 1) == 1) {
            privacy.consentStatus = if ((privacyFlags and 2) == 2) 1 else 2
        }
        if (privacy.optOutStatus == 0 && (privacyFlags and 4) == 4) {
            privacy.optOutStatus = if ((privacyFlags and 8) == 8) 1 else 2
        }

        // Apply Consent Flow
        val consentFlow = AdsServices.consentFlow
        val flowMode = current.consentFlowMode
        // A mode of -1 or less keeps the current consent mode.
        if (flowMode > -1) {
            consentFlow.mode = flowMode
        }
        // The pending flow is cleared before it is handled, so a later configuration does not
        // replay it.
        val flow = consentFlow.pending as ConsentFlow?
        if (flow != null) {
            consentFlow.pending = null
            if (flow.enabled) {
                // In mode 0 the flow is not shown: its status becomes 5 if consent is required and
                // 4 otherwise, and it finishes at once. Any other mode marks the flow as presented
                // and schedules it on the main handler.
                if (consentFlow.mode == 0) {
                    var flowStatus = 4
                    if (privacy.checkConsentRequired()) {
                        flowStatus = 5
                    }
                    consentFlow.status = flowStatus
                    consentFlow.finish(flowStatus)
                } else {
                    if (AdsServices.isTestMode()) {
                        flow.forceTesting = true
                    }
                    if (AdsServices.debugMode) {
                        Log.d("CAS.AI", "Consent Flow: Presented automatically")
                    }

                    consentFlow.presented = true
                    ThreadHelper.mainHandler.schedule(
                            0,
                            IndexedTask(28, consentFlow, flow)
                    )
                }
            }
        }

        // Finish initialise
        finishInitialization()
    }
}
