/*
 * Base class for ad network adapters. It tracks one network's initialization through the integer
 * state codes in the companion and reports the outcome to queued MediationInitListener objects.
 * Callers enter through initialize, which checks verifyError and then runs startInitialization.
 * That step calls the subclass's initMain. It then waits for the adapter, arms a NetworkInitTask
 * watchdog, retries when no Activity is available, or records a failure. Networks can hold one
 * another back through a shared list of locked names in AdsServices.adapters, and unlocking
 * restarts any network left in DELAYED_INIT.
 */
package com.velvovik.mediation

import ads.AdContentCallback
import ads.AdSize
import settings.AdsSettingsImpl
import core.AdsGlobals
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import com.velvovik.internal.impl.AdCallbackRunnable
import com.velvovik.internal.mediation.RemoteFieldResolver
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.bidding.AdContent
import com.velvovik.sdk.base.ThreadHelper
import app.util2.DivUtils.Companion.findClassOrNull
import kotlin.reflect.KClass
import errors.ErrorLogger

abstract class MediationNetwork(
    val net: String
) {
    var appID: String = ""

    /**
     * True when the lowest bit of AdsServices.sessionFlags is clear. Flags 2 gives 2 and 1 = 0, so
     * true; flags 3 gives 1, so false.
     */
    val isAvoidAndroid8ANRAllowed: Boolean
        get() = (AdsServices.sessionFlags and 1) != 1

    val settings: AdsSettingsImpl
        get() = AdsGlobals.settings

    val contextService: ContextService
        get() = AdsServices.contextService

    val userID: String
        get() = AdsServices.userID

    val privacySettings: PrivacySettings
        get() = AdsServices.privacy

    val isDemoAdMode: Boolean
        get() = AdsServices.isTestMode()

    open val verifyError: String?
        get() = null

    /**
     * Subclasses may override this check. initialize reads it first and copies a true result into
     * state.
     */
    open val isInitialized: Boolean
        get() = state == NETWORK_INITIALIZED

    open val networkClass: KClass<out MediationNetwork>
        get() = MediationNetwork::class

    open val isEarlyInit: Boolean
        get() = false

    open val isWaterfallAllowedWithBidding: Boolean
        get() = false

    abstract val versionAndVerify: String

    abstract val requiredVersion: String

    abstract val adapterVersion: String

    internal val adTypeECPM: FloatArray = FloatArray(3)

    /**
     * Null until the first listener is queued. onNetworkInitialized keeps the entries, and only an
     * initMain failure clears them.
     */
    internal var listeners: ArrayList<MediationInitListener>? = null
    internal var state: Int = PENDING_STATE
    internal var errorMessage: String? = null

    abstract fun initMain()

    // region Main

    open fun supportBidding(): Int {
        return 1031
    }

    /**
     * A listener is queued once while INITIALIZING. From PENDING_STATE it is queued and
     * initialization starts. In every other state, or when verification fails, it is called at
     * once. For example, a second call during a slow start only adds its listener, so initMain
     * runs once.
     */
    internal fun initialize(listener: MediationInitListener? = null) {
        if (isInitialized) {
            state = NETWORK_INITIALIZED
            errorMessage = null
        }
        if (state == INITIALIZING) {
            if (listener != null) {
                listeners?.let {
                    if (!it.contains(listener)) it.add(listener)
                } ?: run {
                    listeners = arrayListOf(listener)
                }
            }
        }
        else if (state == PENDING_STATE && validateBeforeInit()) {
            if (listener != null) {
                listeners?.let {
                    if (!it.contains(listener))
                        it.add(listener)
                } ?: run {
                    listeners = arrayListOf(listener)
                }
            }
            state = INITIALIZING
            startInitialization()
        } else {
            listener?.onMediationInitialized(this)
        }
    }

    /**
     * By default this only reapplies the current privacy settings and ignores its arguments.
     */
    open fun migrateToMediation(network: String, type: Int, info: NetworkInfo) {
        onUserPrivacyChanged(privacySettings)
    }

    open fun initAppOpenAd(settings: String, manager: AdContentCallback): AppOpenAd? {
        return null
    }

    /**
     * Format factories throw NotImplementedError unless an adapter overrides them, while app-open
     * and bidding default to null.
     */
    open fun initBanner(info: NetworkInfo, size: AdSize): BannerAd? {
        throw NotImplementedError()
    }

    open fun initInterstitial(info: NetworkInfo): FullscreenAd {
        throw NotImplementedError()
    }

    open fun initRewarded(info: NetworkInfo): FullscreenAd {
        throw NotImplementedError()
    }

    open fun initBidding(type: Int, info: NetworkInfo, size: AdSize?): AdContent? {
        return null
    }

    open fun connectToOwnMediation(unit: AdContent) {}

    internal fun startInitialization() {
        if (state == INITIALIZING || state == DELAYED_INIT) {
            // Another network holds the initialization lock for this one
            val locked = AdsServices.adapters.c as ArrayList<*>?
            if (locked != null && locked.contains(net)) {
                if (AdsServices.debugMode) {
                    Log.println(
                        Log.DEBUG, "CAS.AI",
                        "Initialization [" + net + "] Delayed init cause by locked another network"
                    )
                }
                // Listeners are told now but kept, so they hear again when unlockInitializeNetwork
                // restarts this network.
                state = DELAYED_INIT
                errorMessage = "Delayed init cause by locked another network"
                onNetworkInitialized()
            } else {
                errorMessage = null
                if (AdsServices.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Initialization [" + net + "] Begin")
                }
                try {
                    initMain()
                    // The watchdog is armed only if initMain left state INITIALIZING without
                    // finishing. A run entered from DELAYED_INIT arms none unless initMain changes
                    // state. NetworkInitTask checks again when it fires.
                    if (!isInitialized && state == INITIALIZING) {
                        ThreadHelper.runDelayed(
                            15000,
                            NetworkInitTask(NetworkInitTask.WATCHDOG, this)
                        )
                    }
                } catch (e: ActivityNotFoundException) {
                    if (AdsServices.debugMode) {
                        Log.println(Log.DEBUG, "CAS.AI", "Initialization [" + net + "] Delayed to wait Activity")
                    }
                    // State stays INITIALIZING, so the START_INIT retry passes the guard above.
                    // AdsServices.deferIfBusy may take the task; otherwise it runs 2000 ms later.
                    val task = NetworkInitTask(NetworkInitTask.START_INIT, this)

                    if (!AdsServices.deferIfBusy(task)) {
                        ThreadHelper.runDelayed(2000, task)
                    }
                } catch (e: Throwable) {
                    // Missing classes get a fixed message and no stack trace. Other errors are
                    // logged and keep their own message, which may be null.
                    state = VALIDATE_STATE
                    errorMessage = if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                        "SDK Not Found"
                    } else {
                        Log.e("CAS.AI", "Initialization [" + net + "] failed"
                                + ": " + e.javaClass.name, e)
                        e.message
                    }
                    onNetworkInitialized()
                    // Cleared after notifying, so these listeners are not called again by a later
                    // run.
                    listeners = null
                }
            }
        }
    }

    /**
     * An exception from verifyError counts as failure, with its text as the message. Null or empty
     * text passes.
     */
    internal fun validateBeforeInit(): Boolean {
        var errorText: String? = null
        try {
            errorText = verifyError
        } catch (e: Throwable) {
            errorText = e.toString()
        }
        if (!errorText.isNullOrEmpty()) {
            Log.println(
                Log.ERROR, "CAS.AI",
                "Initialization [" + net + "] " + "Verification failed: $errorText"
            )
            state = VALIDATE_STATE
            errorMessage = errorText
            return false
        }

        return true
    }

    open fun onDebugModeChanged(enabled: Boolean) {}

    open fun onMuteAdSoundsChanged(muted: Boolean) {}

    open fun onUserPrivacyChanged(privacy: PrivacySettings) {}

    open fun getIntegrationError(context: Context): String? {
        return null
    }

    open fun initMainFromSecondProcess(context: Context) {}

    open fun prepareSettings(info: NetworkInfo) {}

    // endregion
    // region Helpers
    fun getRemoteField(
        format: Int,
        size: AdSize?,
        rewarded: Boolean,
        interstitial: Boolean
    ): String {
        return RemoteFieldResolver(null, null, 15).resolve("rtb", format, size, rewarded, interstitial)
    }
    /**
     * field[null] reads a static field. The result is an empty string when the class is missing or
     * the value is null. A missing field makes getDeclaredField throw NoSuchFieldException, which
     * is not caught here.
     */
    fun getConstValue(className: String, constName: String): String {
        val gmsAds = findClassOrNull(className)
        if (gmsAds != null) {
            val field = gmsAds.getDeclaredField(constName)
            if (field != null) {
                field[null]?.toString()?.let {
                    return it
                }
            }
        }
        return ""
    }

    fun getMetaData(key: String): String? {
        try {
            // A value that is not a String fails the cast, so it is logged and returned as null.
            return AdsServices.metadata.get(key) as String?
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Get CAS Metadata: ", e)
            return null
        }
    }

    fun log(message: String) {
        if (AdsServices.debugMode) {
            Log.println(
                Log.DEBUG, "CAS.AI", "In [" + net + "] " + message
            )
        }
    }

    fun warning(message: String) {
        Log.println(
            Log.WARN, "CAS.AI", "In [" + net + "] " + message
        )
    }

    /**
     * Duplicates are kept, and remove drops only one occurrence, so each lock needs its own
     * unlock.
     */
    @Suppress("UNCHECKED_CAST")
    fun lockInitializeNetwork(network: String) {
        val lock = AdsServices.adapters
        val locked = lock.c as ArrayList<String>?
        if (locked == null) {
            lock.c = arrayListOf(network)
            return
        }
        locked.add(network)
    }

    fun unlockInitializeNetwork(network: String) {
        val lock = AdsServices.adapters
        (lock.c as ArrayList<*>?)?.remove(network)
        // The network registered under that name restarts only if the lock had delayed it.
        val another = (lock.d as HashMap<*, *>)[network] as MediationNetwork?
        if (another?.state == DELAYED_INIT) {
            another.startInitialization()
        }
    }

    /**
     * Listeners are notified but kept. In CANCELED_INIT, initialize calls new listeners straight
     * away.
     */
    open fun onInitializeTimeout() {
        state = CANCELED_INIT
        errorMessage = "canceled by time out"
        Log.println(Log.ERROR, "CAS.AI", "Initialization [" + net + "] canceled by time out")
        onNetworkInitialized()
    }

    fun onInitialized(errorMessage: String? = null, millis: Int = 10) {
        // Posts an AdCallbackRunnable with this network and the message after millis (10 by
        // default), instead of reporting inline.
        ThreadHelper.runDelayed(
            millis, AdCallbackRunnable(3, this, errorMessage)
        )
    }

    // endregion
    // region Internal
    internal fun onNetworkInitialized() {
        listeners?.let {
            for (listener in it) {
                listener.onMediationInitialized(this)
            }
        }
    }

    /**
     * Marks the network done without running initMain or notifying anyone. It has no effect once
     * initialization has begun.
     */
    fun skipInitialize() {
        if (state == PENDING_STATE) {
            state = NETWORK_INITIALIZED
        }
    }
    // endregion

    internal companion object {
        const val CANCELED_INIT = 40
        const val INITIALIZING = 2
        const val DELAYED_INIT = 71
        const val PENDING_STATE = 1
        const val NETWORK_INITIALIZED = 0
        const val VALIDATE_STATE = 52
    }
}
