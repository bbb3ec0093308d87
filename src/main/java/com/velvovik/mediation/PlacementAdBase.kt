/*
 * Tracks the request state of one mediated placement: a status code, the last error message, and a
 * timestamp that marks the last request or, after a failure, the moment the next request may go
 * out. beginRequest starts a load, and onRequestFailed maps network error codes to statuses and
 * delays through setErrorDelay. isRequestAllowed reads both fields back to gate the next request.
 * Status 71 survives timeout and failure handling, and the owning MediationManager is held weakly.
 */
package com.velvovik.mediation

import ads.AdImpression
import settings.AdsSettingsImpl
import ads.AdType
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.AdsServices
import core.AdsGlobals
import org.json.JSONException
import refs.ReferenceHolder
import app.util2.DivUtils
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Base class for all Mediation Ads Provider.
 */
abstract class PlacementAdBase(
    placementId: String,
    networkInfo: NetworkInfo
) : AdImpression {

    var placementId: String = placementId

    open val placementName: String
        get() = placementId

    var networkInfo: NetworkInfo = networkInfo

    final override var priceAccuracy = 0

    var lastRequestTime = 0L
        protected set

    var statusCode = 0
        internal set

    var error: String = ""

    /**
     * Maps statusCode to display text. Codes with no entry, such as 0 and 3, give an empty string.
     */
    val status: String
        get() = when (statusCode) {
            2 -> "Loading"
            32 -> "No internet connection detected"
            33 -> "No Fill"
            30 -> "Internal error"
            35 -> "Reached cap for user"
            40 -> "Timeout"
            41 -> "Below Floor"
            51 -> "Not supported"
            71, 72, 73 -> "Ignored"
            52 -> "Init failed"
            36 -> "Invalid configuration"
            1 -> "Pending"
            else -> ""
        }

    /**
     * Penalty used for negative delays. It starts from the settings timeout, grows after each such
     * failure, and is reset by any positive delay.
     */
    var errorDelay = DivUtils.getTimeoutFor(AdsGlobals.settings)
        private set

    override val identifier: String
        get() = placementId

    override val adType: AdType
        get() = manager?.adType ?: AdType.None

    override val network: String
        get() = networkInfo.name

    /**
     * Unique string for identify ad creative.
     */
    final override var creativeIdentifier: String? = null

    val isDemo: Boolean
        get() = AdsServices.isTestMode()

    /**
     * Backed by a weak reference, so it reads null once the manager is collected, and adType then
     * falls back to AdType.None.
     */
    internal var manager: MediationManager?
        get() = managerRef.ref?.get()
        set(value) {
            managerRef.ref = if (value == null) null else WeakReference(value)
        }

    private val managerRef = ReferenceHolder<WeakReference<MediationManager>?>(null)

    val contextService: ContextService
        get() = AdsServices.contextService

    val adSettings: AdsSettingsImpl
        get() = AdsGlobals.settings

    val privacySettings: PrivacySettings
        get() = AdsServices.privacy

    /**
     * Scaled down by one million, so a stored 2_500_000 reads as 2.5.
     */
    val lifetimeRevenue: Double
        get() = AdsServices.lifetimeRevenue / 1_000_000.0

    val userID: String
        get() = AdsServices.userID

    /**
     * Impressions count for current user.
     */
    val impressionDepth: Int
        get() = AdsServices.impressionDepth

    /**
     * Milliseconds until lastRequestTime when that time lies in the future, as after a penalty set
     * by setErrorDelay; otherwise -1.
     */
    val penaltyTimeLeft: Int
        get() {
            val time = lastRequestTime
            if (time > 0L) {
                val duration = time - System.currentTimeMillis()
                if (duration >= 0) return duration.toInt()
            }
            return -1
        }

    internal val lastResponseTime: Long
        get() {
            return if (lastRequestTime > 0)
                System.currentTimeMillis() - lastRequestTime
            else 0L
        }

    val versionInfo: String
        get() {
            try {
                return AdsServices.adapters.getAdapter(network)?.adapterVersion.orEmpty()
            } catch (ignored: Throwable) {
            }
            return ""
        }

    /**
     * The current time must also be past lastRequestTime, so a penalty pushed into the future by
     * setErrorDelay blocks requests until it ends.
     */
    internal open val isRequestAllowed: Boolean
        get() {
            // Statuses from 40 up block new requests
            return statusCode < 40 && lastRequestTime < System.currentTimeMillis()
        }

    @Throws(JSONException::class)
    open fun beginRequest() {
        error = ""
        statusCode = 2 // loading
        lastRequestTime = System.currentTimeMillis()
    }

    internal open fun onRequestTimeout() {
        if (statusCode != 71)
            statusCode = 40
    }

    open fun onRequestFailed(message: String, code: Int, delay: Int) {
        when (code) {
            2 -> setErrorDelay(message, 32, 10_000) // no internet
            6 -> setErrorDelay(message, 36, 500_000) // invalid configuration
            1001 -> setErrorDelay(message, 0, 0)
            1004 -> setErrorDelay(message, 35, 500_000) // reached cap for user
            else -> {
                // Codes up to 6 map to 30 plus the code, so code 3 becomes 33, "No Fill". Larger
                // unknown codes fall back to 30 with the caller's delay.
                val status = if (code <= 6) 30 + code else 30
                setErrorDelay(message, status, delay)
            }
        }
    }

    internal open fun setErrorDelay(message: String, newStatus: Int, delay: Int) {
        when {
            // A zero delay clears the penalty and drops newStatus: status goes to 0 and the
            // message is stored, but both steps are skipped while status is 71.
            delay == 0 -> {
                if (statusCode != 71) {
                    error = message
                    statusCode = 0
                }
                lastRequestTime = 0L
                return
            }
            delay < 0 -> {
                // Negative delay uses the growing penalty
                lastRequestTime = System.currentTimeMillis() + errorDelay
                // Grows by a third each time, capped at 500000 ms. For example, 30000 becomes
                // 40000, then 53333.
                errorDelay = min(errorDelay + errorDelay / 3, 500_000)
            }
            else -> {
                lastRequestTime = System.currentTimeMillis() + delay
                errorDelay = DivUtils.getTimeoutFor(AdsGlobals.settings)
            }
        }
        this.error = message
        if (this.statusCode != 71)
            statusCode = newStatus
    }

    open fun toggleIgnoreMode() {
        when (statusCode) {
            // Status 1 flips to 71 and 3 flips to 73, and each flips back. Leaving 72 clears
            // status, error and penalty through setErrorDelay, and any other status becomes 72.
            1 -> statusCode = 71
            3 -> statusCode = 73
            71 -> statusCode = 1
            72 -> setErrorDelay("", 0, 0)
            73 -> statusCode = 3
            else -> statusCode = 72
        }
        manager?.onAdStatusChanged(this)
    }

    open fun disposeAd() {
        creativeIdentifier = null
        if (statusCode == 3)
            statusCode = 0
    }
}
