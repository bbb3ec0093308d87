/*
 * Keeps the state that every manager shares in one object: the context set by initialize, the
 * activity tracker that reports pause and resume, and the privacy, consent, targeting, segment and
 * revenue data. initialize must run before anything reads contextService, such as trialLeft,
 * Segments.update or DeviceInfo. initFlags and sessionFlags pack single-bit switches that the
 * is-methods test. Work that must wait for the app's return goes through deferIfBusy into
 * pendingEvents.
 */
package com.velvovik.internal.services

import ads.AdsManagerOptions
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import app.db.MultiHandler
import com.android.billingclient.api.d_2
import com.velvovik.adapters.exchange.rendering.loading.LoadingTask
import com.velvovik.internal.InitRequest
import com.velvovik.internal.content.ImpressionInfo
import com.velvovik.internal.impl.InitializationImpl
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.PrivacySettings
import com.velvovik.sdk.base.ThreadHelper
import java.lang.ref.WeakReference
import java.text.DecimalFormat

// The services shared by every manager of the app.
object AdsServices {
    /**
     * lateinit: reading it before initialize throws UninitializedPropertyAccessException.
     */
    @JvmStatic lateinit var contextService: ContextService
    @JvmField var initFlags = 0
    @JvmField val managers = HashMap<String, WeakReference<*>>()
    @JvmField var debugMode = false
    @JvmField val privacy = PrivacySettings()
    @JvmField val consentFlow = ConsentFlowManager()
    // c: networks whose start waits for another network, d: adapters by network name
    @JvmField val adapters = d_2(null, HashMap<String, MediationNetwork?>(), false, 0)
    /**
     * Built with no context, so isAvailable reports true until it is replaced.
     */
    @JvmField var networkState = NetworkStateManager(null, null)
    @JvmField val activityTracker = LifecycleObserver()
    @JvmField val metadata = HashMap<String, Any?>()
    // bits: 2 debug setup done, 4 and 8 test ads, 0x10 debug forced by system property
    @JvmField var sessionFlags = 0
    @JvmField val deviceInfo = DeviceInfo()
    @JvmField var contextTimeout = 0
    @JvmField val targeting = AppSettings()
    @JvmField val segments = Segments()
    @JvmField val analytics = Analytics()
    /**
     * This format uses the device locale, so the decimal separator may be a comma;
     * Session.formatForPrice keeps US symbols.
     */
    @JvmField val priceFormat = DecimalFormat("0.######")
    @JvmField var returnToAppAd: ReturnToAppAd? = null
    @JvmField val pendingEvents = MultiHandler(22, false)
    @JvmField var adapterSettings: AdsManagerOptions? = null
    @JvmField var userID = ""
    @JvmField var impressionDepth = 0
    // Revenue of all impressions, in millionths
    @JvmField var lifetimeRevenue = 0L

    @JvmStatic
    fun createContext(app: Application?) = ContextService(app)

    // Services start once, with the first context; later calls keep it.
    @JvmStatic
    fun initialize(context: ContextService): ContextService {
        // Bit 1 of initFlags is the guard, which also keeps activityTracker from being registered
        // twice and getting every callback twice.
        if ((initFlags and 1) != 1) {
            initFlags = initFlags or 1
            contextService = context
            context.application.registerActivityLifecycleCallbacks(activityTracker)
        }
        return contextService
    }

    /**
     * Only bit 4 counts here; bit 8 alone does not turn test mode on.
     */
    @JvmStatic
    fun isTestMode() = (sessionFlags and 4) == 4

    // The integration report is offered only while debugging was forced on the device.
    @JvmStatic
    fun isRequestAllowed() = (sessionFlags and 0x10) == 0x10

    @JvmStatic
    fun isAppPaused() = activityTracker.paused

    /**
     * Idle means paused: true from an activity's pause until the next resume, and false before any
     * pause.
     */
    @JvmStatic
    fun isIdle() = isAppPaused()

    // Milliseconds left of the ad-free trial that starts when the app is installed.
    @JvmStatic
    fun trialLeft(): Long {
        // interval is in seconds and firstInstallTime in milliseconds: installed at T with an
        // interval of 86400, one hour later this gives 86400000 - 3600000 = 82800000, and it never
        // drops below 0.
        val interval = core.AdsGlobals.settings.trialAdFreeInterval
        if (interval <= 0) return 0L
        val app = contextService.application
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
        return maxOf(0L, installed + interval * 1000L - System.currentTimeMillis())
    }

    // While the app is in the background the task waits for the next resume.
    @JvmStatic
    fun deferIfBusy(task: Runnable): Boolean {
        // false means the app is in the foreground and the caller runs the task itself; nothing is
        // queued then.
        if (!isIdle()) return false
        pendingEvents.addEntry(task)
        return true
    }

    @JvmStatic
    fun applyAdapterSettings(settings: AdsManagerOptions) {
        adapterSettings = settings
    }

    @JvmStatic
    fun sendImpression(info: ImpressionInfo, adType: String) {
        // Each call counts one impression; revenue is rounded to whole millionths, so 0.0025 adds
        // 2500 and anything under half a millionth adds nothing.
        impressionDepth++
        lifetimeRevenue += Math.round(info.revenue * 1e6)
        if (debugMode) Log.d("CAS.AI", "$adType impression ${info.network} revenue ${priceFormat.format(info.revenue)}")
    }
}

// Tracks the activity on screen; each resume runs the resume handling once.
class LifecycleObserver : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly, so the tracker never keeps a finished activity alive; current() is null once it
     * is collected.
     */
    private var activity: WeakReference<Activity>? = null
    @JvmField var paused = false
    @JvmField var pendingResume = false
    @JvmField var lastResumedAt = 0L

    fun current(): Activity? = activity?.get()

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
        paused = false
        // pendingResume lets a burst of resumes post a single LoadingTask; further resumes post
        // nothing until the flag is reset.
        if (!pendingResume) {
            pendingResume = true
            ThreadHelper.mainHandler.post(LoadingTask(this, 14))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is cleared, so destroying an older activity after a newer one
        // resumed keeps the newer one.
        if (current() === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

class NetworkStateManager(context: Context?, handler: Handler?) {
    private val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    fun connectivityManager(): ConnectivityManager? = manager

    // Without a connectivity manager the network counts as available.
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = manager?.activeNetworkInfo?.isConnected ?: true
}

class ReturnToAppAd(manager: InitializationImpl, @JvmField val callback: ads.AdCallback) {
    /**
     * The manager is held weakly, so this ad does not keep it alive.
     */
    @JvmField val owner = refs.ReferenceHolder<WeakReference<*>?>(WeakReference(manager))
    @JvmField var skipNext = false
    @JvmField var skipUntil = 0L
}

// Targeting sent with ad requests
class AppSettings {
    @JvmField var ipv4: String? = null
    @JvmField var ipv6: String? = null
    @JvmField var countryIso3: String? = null
    @JvmField var primaryTag: String? = null
    @JvmField var secondaryTag: String? = null
    @JvmField var ignoredIds: HashSet<String>? = null
    @JvmField var ignoredBundles: HashSet<String>? = null
    @JvmField var ignoredDomains: HashSet<String>? = null
}

class SegmentModel(@JvmField var dataKey: String?)

// The user's segment: 4 until the remote config gives one; 8 is added in test mode.
class Segments {
    @JvmField var segment = 4
    @JvmField var ratio = 1f
    @JvmField var model: SegmentModel? = null

    fun update() {
        // Mode 0 keeps the file private to the app; apply updates memory at once and writes to
        // disk in the background. AdsServices.initialize must run first.
        AdsServices.contextService.application.getSharedPreferences("com.cleversolutions.ads.file", 0).edit()
            .putInt("segment", segment).putFloat("segment_ratio", ratio).apply()
    }
}

// Status: 3 waiting for the form, 4 consent not required, 5 consent required.
class ConsentFlowManager {
    @JvmField var status = 0
    @JvmField var mode = 1
    @JvmField var pending: Any? = null
    @JvmField var presented = false

    fun finish(status: Int) {
        // Any status is stored as given, and presented is cleared even if the form was never
        // presented.
        this.status = status
        presented = false
    }
}

// Ad events for the analytics service, which this app does not include: they are logged.
class Analytics {
    @JvmField var flags = 0
    @JvmField var priceRate = 1f

    fun sendEvent(event: Bundle, name: String) {
        Log.d("CAS.AI", "$name: $event")
    }
}

class DeviceInfo {
    /**
     * Read fresh on every access: ANDROID_ID hashed by InitRequest.hash and upper-cased, or null
     * when the platform gives no id; AdsServices.initialize must run first.
     */
    val testDeviceId: String?
        get() = Settings.Secure.getString(AdsServices.contextService.application.contentResolver, Settings.Secure.ANDROID_ID)
            ?.let { InitRequest.hash(it).uppercase() }
}
