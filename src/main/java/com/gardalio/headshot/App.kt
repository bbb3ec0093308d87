/*
 * Sets up process-wide services at application start, but only in the process whose name equals
 * the package name, as decided by checkInProcess. In that process onCreate first starts the
 * dependency container once and stores the application, preferences and theme style in static
 * holders. It then merges the local remote-config defaults with two theme-resolved values and
 * writes them to the defaults cache asynchronously. Finally it configures ad settings and builds
 * or reuses an ad manager for banner, interstitial and rewarded formats, publishing it in r_2.c.
 * The companion object holds mutable global values that other code reads and writes.
 */
package com.gardalio.headshot

import core.AdsGlobals
import ads.AdType
import ads.AdsManager
import ads.AdsManagerOptions
import ads.InactiveAdsManager
import adsinit.AdsInitListener
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.util.Log
import android.util.TypedValue
import appsupport.SupportHelper
import callbacks.RemoteConfigCallback
import com.android.billingclient.api.r_2
import com.velvovik.internal.services.AdsServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configbuilder.ContainerBuilder
import continuations.TaskContinuation
import di.DependencyContext
import diapp.DependencyApplication
import diconfig.AppModulesDeclaration
import dierror.DependencyException
import errors.ErrorLogger
import executors.ImmediateExecutor
import java.lang.ref.WeakReference
import listeners.ConfigCompleteListener
import logging.LogUtils
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfig
import remoteconfigcore.ConfigContainer
import remoteconfigcore.ConfigValue
import remoteconfigcore.ParameterHandler

open class App : Application() {

    companion object {
        var currentColorIndex: Int = 0

        /**
         * Inclusive IntRange, so it spans the 16 values 30 through 45.
         */
        val range = 30..45

        var selectTarget: Int = 0

        /**
         * Six name and ARGB pairs parsed once when the class loads; Color.parseColor throws
         * IllegalArgumentException on a malformed hex string, which would fail class
         * initialization.
         */
        val colorList: List<Pair<String, Int>> = listOf(
            Pair("Green", Color.parseColor("#0be020")),
            Pair("Yellow", Color.parseColor("#eef20d")),
            Pair("Orange", Color.parseColor("#ffa800")),
            Pair("Red", Color.parseColor("#f20d0d")),
            Pair("Peorple", Color.parseColor("#eb00ff")),
            Pair("Blue", Color.parseColor("#08c9f3")),
        )

    }

    override fun onCreate() {
        super.onCreate()

        // Everything below is set up in the main process only
        if (checkInProcess()) {

            // Runs before everything else in the main process; a second call in the same process
            // throws DependencyException.
            startKoinRuntime()

            Log.d("MYTAG (Billing)", "Initialization of billing...")
            com.android.billingclient.api.r_2.b
            androidx.appcompat.app.a_2.b = this
            androidx.appcompat.app.a_2.c = SupportHelper(3)
            val context = applicationContext
            // With force set to false, only attributes not already defined in the theme are added;
            // the resolveAttribute calls below read from this theme.
            context.theme.applyStyle(2132083396, false)

            r_2.a = context.getSharedPreferences("billing", Context.MODE_PRIVATE)

            val fetchCallback = RemoteConfigCallback(3)
            val remoteConfig = RemoteConfig.getInstance()
            val defaults = HashMap<String, Any>()

            // Collect the remote config values that currently come from the defaults
            val remoteConfigForValues = RemoteConfig.getInstance()
            // Keys are the union of the active and default cache keys, so a key present in both is
            // visited once.
            val handler = remoteConfigForValues.parameterHandler
            val keys = HashSet<String>()
            val activeCache = handler.activeCache
            keys.addAll(ParameterHandler.getKeysFromCache(activeCache))
            val defaultsCache = handler.defaultsCache
            keys.addAll(ParameterHandler.getKeysFromCache(defaultsCache))
            val values = HashMap<String, ConfigValue>()
            for (key in keys) {
                val activeValue = ParameterHandler.getStringFromCache(activeCache, key)
                val configValue: ConfigValue
                // Source code 2 means the active cache has a value, 1 means only the defaults have
                // one, and 0 gets an empty string; e.g. a key found only in defaults becomes
                // ConfigValue(value, 1).
                if (activeValue != null) {
                    // Listeners are notified only for values taken from the active cache.
                    handler.callListeners(key, activeCache.getContainer())
                    configValue = ConfigValue(activeValue, 2)
                } else {
                    val defaultValue = ParameterHandler.getStringFromCache(defaultsCache, key)
                    if (defaultValue != null) {
                        configValue = ConfigValue(defaultValue, 1)
                    } else {
                        ParameterHandler.logParameterValueDoesNotExist(key, "FirebaseRemoteConfigValue")
                        configValue = ConfigValue("", 0)
                    }
                }
                values[key] = configValue
            }
            for ((key, configValue) in values) {
                val source = configValue.source
                // Only entries whose source is 1, meaning they came from the defaults cache, are
                // copied into defaults; active values are left out.
                if (source == 1) {
                    defaults[key] = if (source == 0) "" else configValue.value
                }
            }

            val trialValue = TypedValue()
            val premiumValue = TypedValue()
            // Each attribute is resolved into its own TypedValue, and these two keys overwrite any
            // defaults entries of the same name.
            context.theme.resolveAttribute(2130968727, premiumValue, true)
            context.theme.resolveAttribute(2130968728, trialValue, true)
            defaults["sub_trial"] = trialValue.coerceToString()
            defaults["sub_premium"] = premiumValue.coerceToString()

            val stringDefaults = HashMap<String, String>()
            for ((key, value) in defaults) {
                // Byte arrays are decoded with the platform default charset, since toString would
                // give only the array's identity.
                if (value is ByteArray) {
                    stringDefaults[key] = String(value)
                    continue
                }
                stringDefaults[key] = value.toString()
            }

            // If the map cannot become JSON, the error is logged and container is null, which
            // selects an already-completed task below so the completion listener still runs.
            val container: ConfigContainer? = try {
                val builder: ContainerBuilder = ConfigContainer.newBuilder()
                builder.defaults = JSONObject(stringDefaults as Map<*, *>)
                builder.build()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                null
            }
            val task: Task<Void> = if (container == null) {
                Tasks.forResult(null)
            } else {
                // Writes the container into the defaults cache and runs the continuation on the
                // completing thread through the immediate executor.
                remoteConfig.defaultsCache.put(container)
                    .onSuccessTask(ImmediateExecutor.INSTANCE, TaskContinuation(12))
            }
            // The listener gets both the remote config instance and the fetch callback and is
            // attached on either path.
            task.addOnCompleteListener(ConfigCompleteListener(2, remoteConfig, fetchCallback))

            // Set here because it is read back just below to build the ads context.
            r_2.b = this

            val adsSettings = AdsGlobals.settings
            // Bit 2 of remoteOverrides locks the interstitial interval; e.g. remoteOverrides 3 has
            // that bit, so 180 is not applied, while 1 lacks it and gets 180.
            val remoteLock = (adsSettings.remoteOverrides and 2) == 2
            if (!remoteLock) {
                adsSettings.interstitialInterval = 180
            }
            if (AdsServices.debugMode) {
                LogUtils.log(3, "AdsSettings", "Interstitial interval = " + adsSettings.interstitialInterval + " (remote lock " + remoteLock + ")")
            }
            if (AdsServices.debugMode) {
                LogUtils.log(3, "AdsSettings", "Tagged Audience = NOT Children")
            }
            // Set regardless of debug mode; only the log line above depends on it.
            AdsServices.privacy.taggedAudience = 2

            val managerBuilder = com.velvovik.internal.impl.ManagerBuilderImpl()
            managerBuilder.managerId = "com.gardalio.headshot"
            val formats = arrayOf(AdType.Banner, AdType.Interstitial, AdType.Rewarded)
            // Flags start at zero and each format's flag is OR-ed in, giving the union of the
            // three formats' bits in any order.
            managerBuilder.enabledTypes = 0
            for (format in formats) {
                val flags = managerBuilder.enabledTypes
                managerBuilder.enabledTypes = format.toFlag() or flags
            }
            managerBuilder.adapterSettings = AdsManagerOptions()
            managerBuilder.listener = AdsInitListener()

            val app = r_2.b
            // The ads context is created from the stored application held in r_2.b.
            val contextWrapper = AdsServices.initialize(AdsServices.createContext(app))
            val adsContext = contextWrapper.resolveContext()

            // Starts as true, so a missing process list, a pid not in the list, or any exception
            // during the check keeps the main-process path.
            var isMainProcess = true
            try {
                val manager = adsContext.getSystemService("activity") as? ActivityManager
                val processes = manager?.runningAppProcesses
                if (processes != null) {
                    val pid = Process.myPid()
                    for (info in processes) {
                        if (info.pid == pid) {
                            // This pid's process counts as main when its name matches processName
                            // from the application's ApplicationInfo.
                            isMainProcess = adsContext.applicationInfo.processName == info.processName
                            break
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e, "Check main process error:: ", e)
            }

            val adsManager: AdsManager
            // In a secondary process debug logging is switched off, a cross-process adapter start
            // is tried with any error ignored, and an inactive manager with the same ID is used.
            if (!isMainProcess) {
                Log.d(
                    "CAS.AI",
                    "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
                )
                AdsServices.debugMode = false
                try {
                    com.android.billingclient.api.d_2.createAdapter("Yandex").initMainFromSecondProcess(adsContext)
                } catch (ignored: Throwable) {
                }
                adsManager = InactiveAdsManager(managerBuilder.managerId)
            } else {
                managerBuilder.contextService = contextWrapper
                // An empty ID gives an inactive manager named Invalid, or throws if no listener is
                // set.
                if (managerBuilder.managerId.length == 0) {
                    Log.e(
                        "CAS.AI",
                        "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                    )
                    if (managerBuilder.listener == null) {
                        throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                    }
                    adsManager = InactiveAdsManager("Invalid")
                    if (managerBuilder.listener != null) {
                        Log.d("MYTAG", "Ad manager initialization failed: " + "Not registered ID")
                    }
                } else {
                    // Managers are kept by ID as weak references, so a collected one yields null
                    // and a new manager is built.
                    val reference = AdsServices.managers[managerBuilder.managerId] as WeakReference<*>?
                    val existing = reference?.get() as com.velvovik.internal.impl.InitializationImpl?
                    if (existing != null) {
                        if (AdsServices.debugMode) {
                            Log.d("CAS.AI", "MediationManager with ID " + managerBuilder.managerId + " already initialized")
                        }
                        val listener = managerBuilder.listener
                        if (listener != null) {
                            // An already initialized manager reports its result at once; otherwise
                            // the listener is added to its init callbacks.
                            if (existing.initialized) {
                                AdsInitListener.onInitialized(existing.buildResult())
                            } else {
                                existing.initCallbacks.addEntry(listener)
                            }
                        }
                        adsManager = existing
                    } else {
                        adsManager = com.velvovik.internal.impl.InitializationImpl(managerBuilder)
                    }
                }
            }
            // The manager chosen by whichever branch ran is published here.
            r_2.c = adsManager
        }

    }

    // Registers the global dependency container; it may be started only once
    private fun startKoinRuntime() {
        val appDeclaration = AppModulesDeclaration(this, 1)
        // Locking on the shared context makes the check and the assignment atomic, so two
        // concurrent starts cannot both install a container.
        synchronized(DependencyContext) {
            val application = DependencyApplication()
            if (DependencyContext.container != null) {
                throw DependencyException("A Koin Application has already been started", 0)
            }
            // The container is installed before modules are declared; if declaration or eager
            // creation throws, it stays installed and any later start fails with
            // DependencyException.
            DependencyContext.container = application.container
            appDeclaration.invoke(application)
            application.container.createEagerInstances()
        }
    }

    /**
     * Compares the current process name with the package name, trying three sources in order:
     * getProcessName on API 28 and up, the hidden ActivityThread.currentProcessName through
     * reflection, and finally the running-process list.
     */
    private fun checkInProcess(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName() == packageName
        }

        try {
            @SuppressLint("PrivateApi")
            val activityThread = Class.forName(
                "android.app.ActivityThread", false,
                Application::class.java.classLoader
            )
            val currentProcessName = activityThread.getDeclaredMethod("currentProcessName")
            currentProcessName.isAccessible = true
            // The method is static, so the receiver is null; a non-String result or any exception
            // falls through to the process list.
            val invoke = currentProcessName.invoke(null as Any?)
            if (invoke is String) {
                return invoke == packageName
            }
        } catch (ignored: Throwable) {
        }

        val pid = Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
        // An empty list gives false, as does a list where no entry has this pid.
        return if (processes.isEmpty()) {
            false
        } else {
            for (process in processes) {
                if (process.pid == pid) {
                    return process.processName == packageName
                }
            }
            false
        }
    }
}
