/*
 * Runs queued actions for either an initialization manager or a fullscreen ad agent. The kind
 * value picks the branch (0 or 1) and the action byte picks the case. run() handles actions that
 * return nothing, while call() serves the two that return a value: notifying initialization
 * listeners and destroying an agent. The largest manager action, executeAction, merges builder
 * metadata and consent settings into the global AdsServices state and applies debug and test
 * switches once. It then takes the remote configuration from test data, a cache or a network
 * request. Payload and extra are untyped, so each caller must pass the types that its action's
 * case casts to.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdType
import ads.ConsentFlow
import android.app.Activity
import android.util.Log
import androidx.appcompat.app.a_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.r_2
import com.velvovik.internal.InitRequest
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.ContentHandler
import com.velvovik.internal.content.FullscreenContentHandler
import core.AdsGlobals
import networks.AdNetworks
import com.velvovik.internal.services.AdsServices
import com.velvovik.internal.services.NetworkStateManager
import com.velvovik.internal.services.ReturnToAppAd
import com.velvovik.mediation.FullscreenAd
import com.velvovik.sdk.base.ThreadHelper
import app.util2.DivUtils
import events.EventListener
import org.json.JSONObject
import settings.DefaultSettings
import internal.tasks.TaskRunnable
import util.ConfigCache
import errors.ErrorLogger
import java.util.concurrent.Callable

/**
 * target, payload and extra are cast per action, so a mismatched type throws ClassCastException at
 * run time, and the manager branch of run() does not catch it.
 */
internal class ManagerActionTask(
    val target: Any?,
    val action: Byte,
    val payload: Any?,
    val extra: Any?,
    // 0 - manager actions
    // 1 - mediation agent actions
    var kind: Int
) : Runnable, Callable<Any> {

    /**
     * The manager form always leaves extra null, so manager actions 4 and 7, which read extra,
     * need the primary constructor instead.
     */
    constructor(manager: InitializationImpl, action: Byte, builder: ManagerBuilderImpl? = null) :
        this(manager, action, builder, null, 0)

    /**
     * The agent form sets kind to 1 and leaves extra null; action 12 casts extra to Throwable, so
     * it must be built through the primary constructor.
     */
    constructor(agent: FullscreenAd, action: Byte, payload: Any? = null) :
        this(agent, action, payload, null, 1)

    override fun run() {
        if (kind == 0) {
            val manager = target as InitializationImpl
            when (action) {
                1.toByte() -> executeAction(payload as ManagerBuilderImpl)
                2.toByte() -> {
                    val interstitial = manager.interstitialUnits
                    interstitial.status = 4
                    interstitial.refresh()
                }
                3.toByte() -> {
                    val rewarded = manager.rewardedUnits
                    rewarded.status = 4
                    rewarded.refresh()
                }
                4.toByte() -> (payload as FullscreenContentHandler).show(extra as Activity)
                7.toByte() -> {
                    val adType = payload as AdType
                    val enabled = extra as Boolean
                    // Enabling ORs the flag into the mask and disabling clears only that bit. For
                    // example, enabling a flag of 4 on mask 3 gives 7 and refreshes only
                    // rewardedUnits, and disabling flag 2 from 7 leaves 5 and refreshes nothing.
                    val flag = adType.toFlag()
                    if (enabled) {
                        manager.enabledPlacements = manager.enabledPlacements or flag
                        r_2.addUsedAdTypes(r_2.mediationPreferences(AdsServices.contextService.getApplication()), manager.enabledPlacements)
                        when (flag) {
                            // Flag 1 refreshes every unit in unitsByKey; any flag other than 1, 2
                            // or 4 only changes the mask.
                            1 -> for ((_, unit) in manager.unitsByKey) unit.refresh()
                            2 -> manager.interstitialUnits.refresh()
                            4 -> manager.rewardedUnits.refresh()
                        }
                    } else {
                        manager.enabledPlacements = manager.enabledPlacements and flag.inv()
                    }
                }
                11.toByte() -> {
                    // Fails for any payload
                    payload as CASBannerInternal
                    throw ClassCastException()
                }
                16.toByte() -> {
                    AdsServices.returnToAppAd = ReturnToAppAd(manager, payload as AdCallback)
                }
                // The global ad is cleared only when its owner reference yields null or is this
                // manager, so a return-to-app ad registered by another live manager survives.
                17.toByte() -> if (AdsServices.returnToAppAd != null) {
                    val owner = AdsServices.returnToAppAd?.owner?.ref?.get() as InitializationImpl?
                    if (owner == null || owner == manager) {
                        if (AdsServices.debugMode) Log.d("CAS.AI", "Destroy Return to App Ad")
                        AdsServices.returnToAppAd = null
                    }
                }
                // When no return-to-app ad is registered nothing happens; otherwise only its next
                // appearance is flagged to be skipped.
                18.toByte() -> AdsServices.returnToAppAd?.let {
                    it.skipNext = true
                    if (AdsServices.debugMode) Log.d("CAS.AI", "The next 'Return to App' ad will be skip")
                }
                19.toByte() -> manager.finishInitialization()
            }
            // Manager actions return here without a try block, so their exceptions reach whoever
            // runs the task, unlike the agent actions below.
            return
        }

        val agent = target as FullscreenAd
        // Any exception from an agent action is reduced to a warning logged on that agent.
        try {
            when (action) {
                0.toByte() -> agent.onRequestSuccess()
                4.toByte() -> (payload as ContentHandler).markShown(agent)
                // A throwing load request is reported as a load failure carrying the exception
                // text, instead of falling through to the outer warning.
                11.toByte() -> try {
                    agent.onRequestMainThread()
                } catch (e: Throwable) {
                    agent.onAdFailedToLoad(e.toString(), 0, 360000)
                }
                12.toByte() -> (payload as ContentHandler).onShowFailed(agent, extra as Throwable)
            }
        } catch (e: Throwable) {
            agent.warning("Action $action exception: $e")
        }
    }

    override fun call(): Any {
        if (kind == 0) {
            if (action == 15.toByte()) {
                val manager = target as InitializationImpl
                // Every listener receives the same result object, built once before the walk.
                val info = manager.buildResult()
                val callbacks = manager.initCallbacks
                var node = callbacks.value as d_2?
                while (node != null) {
                    // The following node is read before the listener runs, so a listener that
                    // throws does not stop the walk; its error is only logged.
                    val next = node.d as d_2?
                    try {
                        (node.c as EventListener).onResult(info)
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    node = next
                }
                // Listeners stay registered after a connection failure
                if (info.message != "Connection failed") {
                    callbacks.value = null
                }
            }
            // Manager calls always return Unit, whether or not action 15 ran.
            return Unit
        }
        // Destroy runs only for action 22 with a non-null payload and reports true; every other
        // agent call returns false.
        if (action == 22.toByte() && payload != null) {
            (target as FullscreenAd).onDestroyMainThread(payload)
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private fun executeAction(builder: ManagerBuilderImpl) {
        // Steps run in order: metadata, consent, adapter settings, network state, one-time debug
        // setup, then the choice of configuration. The test configuration step later reads
        // testMediationData from the metadata merged here first.
        val target = target as InitializationImpl
        val metadata = AdsServices.metadata
        if (builder.metadata.isNotEmpty()) {
            // Builder entries overwrite existing keys of the same name; keys the builder lacks are
            // kept.
            for ((key, value) in builder.metadata) metadata[key] = value
        }

        val consent = AdsServices.consentFlow
        val flow = consent.pending as ConsentFlow?
        if (flow != null) {
            val builderFlow = builder.consentFlow
            if (builderFlow != null) {
                if (!builderFlow.enabled) {
                    if (AdsServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: Auto present disabled")
                    consent.pending = null
                } else {
                    flow.listener = builderFlow.listener
                    flow.options = builderFlow.options
                }
            }
        }

        val adapterSettings = builder.adapterSettings
        if (adapterSettings != null) AdsServices.applyAdapterSettings(adapterSettings)

        val application = AdsServices.contextService.getApplication()
        // A new state manager is built only when the current one has no connectivity manager; if
        // construction throws, the error is logged and the old state object stays.
        if (AdsServices.networkState.connectivityManager() == null) {
            try {
                AdsServices.networkState = NetworkStateManager(application, ThreadHelper.mainHandler)
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "NetworkStateManager: ", e)
            }
        }

        // Debug mode apply
        val flags = AdsServices.sessionFlags
        // Bit 2 of sessionFlags marks this block as done, so the debug and test setup runs once
        // until that bit is cleared, even when several managers initialize.
        if ((flags and 2) != 2) {
            AdsServices.sessionFlags = flags or 2
            val deviceInfo = AdsServices.deviceInfo
            val deviceId = deviceInfo.testDeviceId
            if (deviceId != null) {
                if (AdsGlobals.settings.testDeviceIds.contains(deviceId)) {
                    Log.w("CAS.AI", "Test ads mode is activated because your device is listed for testing")
                    // A listed test device adds bits 4 and 8 (0xC) to the current flags.
                    AdsServices.sessionFlags = AdsServices.sessionFlags or 0xC
                } else {
                    Log.i(
                        "CAS.AI",
                        "To get test ads on this device, set \nCAS.settings.testDeviceIDs = setOf(\"${deviceInfo.testDeviceId}\")"
                    )
                }
            }

            if (AdsServices.isTestMode())
                Log.i("CAS.AI", "Test ads mode is applied to the session")

            if (a_2.q0("debug.clever.ads.solutions.enabled") == "1") {
                Log.w("CAS.AI", "Force debug mode by System property")
                AdsServices.sessionFlags = AdsServices.sessionFlags or 0x10
                AdsServices.debugMode = true

                // A whitelist wins over the filter: with networks A, B and C and a whitelist of
                // "A,B", the filter becomes [C]. Without a whitelist, the filter value is split on
                // commas as given.
                val filter = a_2.q0("debug.clever.ads.solutions.whitelist").nullIfEmpty()
                    ?.let { whitelist ->
                        AdNetworks.all().toMutableList().apply {
                            removeAll(whitelist.split(','))
                        }
                    } ?: a_2.q0("debug.clever.ads.solutions.filter")
                    .nullIfEmpty()?.split(',')

                if (filter != null) {
                    val adapters = AdsServices.adapters
                    for (name in filter) {
                        Log.println(Log.WARN, "CAS.AI", "Adapter [$name] disabled by System property")
                        (adapters.d as HashMap<String, Any?>)[name] = null
                    }
                }

                a_2.q0("debug.clever.ads.solutions.testsuit").nullIfEmpty()
                    ?.also { networkId ->
                        if (networkId == "cas") {
                            val task = TaskRunnable(target)
                            if (task.activityClass != null) ThreadHelper.mainHandler.schedule(2000, task)
                        } else {
                            metadata["OpenTestSuit"] = networkId
                        }
                    }
            }
        }

        val context = AdsServices.contextService.getApplication().applicationContext
        val sortKey = DivUtils.getSortKeyPrefix(target)
        // The in-memory cache is tried first and storage second; both may yield null.
        var config = ConfigCache.loadCached(context, sortKey)
        if (config == null) {
            config = ConfigCache.loadFromStorage(context, sortKey)
        }

        val managerId = target.managerId
        // Test mode builds settings from testMediationData in the metadata, or from an empty JSON
        // object when that entry is missing or empty; a metadata read that throws is logged and
        // treated as missing.
        if (AdsServices.isTestMode()) {
            if (AdsServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "Initialization [DEMO] Ad configuration applied for Test only")
            }

            val configString = try {
                AdsServices.metadata["testMediationData"] as String?
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "Get CAS Metadata: ", e)
                null
            }
            val testConfig = if (configString.isNullOrEmpty())
                RemoteConfig(JSONObject())
            else
                RemoteConfig(JSONObject(configString))

            // A missing app id gets a fixed fallback before the test settings are assigned to the
            // manager.
            if (testConfig.admobAppId == null)
                testConfig.admobAppId = "ca-app-pub-0000000000000000~0000000000"
            target.settings = testConfig

            if (config != null) testConfig.merge(config)

            if (target.fullscreenAd == null) target.fullscreenAd = DefaultSettings()
            // A managerId without a dot finishes initialization at once, with no config and no
            // request; one with a dot still goes on to the network request below.
            if (!managerId.contains('.')) {
                target.applyRemoteConfig(null, null)
                return
            }
        } else if (config != null) {
            target.settings = config
            // A stale cached config is still kept as target.settings while a fresh one is requested.
            if (config.isActual) {
                if (AdsServices.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Initialization: remote configuration applied from cache")
                }
                target.applyRemoteConfig(config, null)
                return
            }
        } else {
            // With neither test mode nor a cached config, empty settings are assigned before the
            // request is made.
            target.settings = RemoteConfig(JSONObject())
        }

        try {
            val initRequest = InitRequest(context, target)
            try {
                // If building or sending the body throws, the request is switched to GET with
                // managerId and its hash in the query, and it is still run afterwards.
                initRequest.send(context, target.enabledPlacements, managerId)
            } catch (e: Throwable) {
                Log.e(
                    "CAS.AI",
                    "Initialization. Invalid request body, try create GET request: " + e.javaClass.name,
                    e
                )
                initRequest.client.request?.also { request ->
                    request.setUrl(
                        "https://config.example/Scr/cas.php?platform=0&bundle=" + managerId +
                            "&hash=" + InitRequest.hash(managerId)
                    )
                    request.setMethod("GET", null)
                }
            }
            // run() executes the request whether send succeeded or the GET fallback was set up.
            initRequest.run()
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Initialization. Invalid request body: ", e)
            // Any exception thrown while creating or running the request ends initialization with
            // the cached config, which may be null, and the message Verification failed.
            target.applyRemoteConfig(config, "Verification failed")
        }
    }

    // Empty values and "." count as unset
    private fun String?.nullIfEmpty(): String? =
        if (this == null || this.isEmpty() || this == ".") null else this
}
