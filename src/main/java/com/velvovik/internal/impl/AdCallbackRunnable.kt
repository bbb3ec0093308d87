/*
 * Runs one deferred action picked by an integer kind, casting the captured target and payload to
 * the types that kind expects. Callers build it and post it to a handler; for example,
 * AppOpenAdManager.resumeWithError posts kind 1 on the main handler, and kind 3 itself schedules a
 * NetworkInitTask retry on the background handler. Kinds 0 to 4 hold their logic inline, while
 * kind 5 and above only forward the pair to a static method on another class. A target or payload
 * of the wrong type for its kind makes the cast throw ClassCastException when the runnable runs.
 */
package com.velvovik.internal.impl

import ads.AdError
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import callbacks.AdLoadCallback
import com.android.billingclient.api.r_2
import com.velvovik.internal.integration.IntegrationHandler
import com.velvovik.internal.integration.IntegrationResult
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.NetworkInitTask
import com.velvovik.sdk.base.ThreadHelper
import com.google.android.material.datepicker.DateFieldWatcher
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A7_2
import com.inmobi.media.E0_2
import com.inmobi.media.H5_2
import com.inmobi.media.M5_2
import com.inmobi.media.N4_2
import com.inmobi.media.N5_2
import com.inmobi.media.N8
import com.inmobi.media.O0_2
import com.inmobi.media.P1
import com.inmobi.media.Pa
import com.inmobi.media.Q6_2
import com.inmobi.media.R1_2
import com.inmobi.media.R5_2
import com.inmobi.media.Rc
import com.inmobi.media.Sa
import com.inmobi.media.U9
import com.inmobi.media.V0_2
import com.inmobi.media.V1
import com.inmobi.media.V9
import com.inmobi.media.Xb
import com.inmobi.media.b8_2
import com.inmobi.media.e8_2
import com.inmobi.media.f1_2
import com.inmobi.media.h2
import com.inmobi.media.k2_2
import com.inmobi.media.l7_2
import com.inmobi.media.m6_2
import com.inmobi.media.m8_2
import com.inmobi.media.nc
import com.inmobi.media.p1
import com.inmobi.media.q1_2
import com.inmobi.media.rc
import com.inmobi.ads.AdMetaInfo
import java.util.Date
import org.json.JSONObject
import time.UtcCalendar

// Runs a deferred call selected by kind with the captured target and payload
class AdCallbackRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val app = target as Application
                val owner = payload as AppOpenAdManager
                // Services are initialized only while bit 1 of initFlags is clear, so the adapter
                // lookup below runs against initialized services.
                if ((AdsServices.initFlags and 1) != 1) {
                    AdsServices.initialize(AdsServices.createContext(app))
                }
                r_2.addUsedAdTypes(r_2.mediationPreferences(AdsServices.contextService.getApplication()), 64)
                // Without the AdMob adapter the pending load fails at once with AdError(6).
                // Otherwise the manager, which implements MediationInitListener, is handed to the
                // adapter's initialize.
                val network = AdsServices.adapters.getAdapter("AdMob")
                if (network == null) {
                    Log.println(Log.WARN, "AdsSdk", "AppOpenAd: Google Ads adapter not integrated")
                    owner.resumeWithError(AdError(6))
                } else {
                    network.initialize(owner)
                }
            }
            1 -> {
                // Delivers a load failure that was captured earlier, so onFailed runs on whatever
                // handler this runnable was posted to.
                val continuation = target as AdLoadCallback
                val cause = payload as AdError
                continuation.onFailed(cause)
            }
            2 -> {
                val callback = target as IntegrationHandler
                callback.process(payload as IntegrationResult)
            }
            3 -> {
                val network = target as MediationNetwork
                val networkFullName = network.net
                // A null payload means the network initialized without error, and a non-null
                // payload is the failure message.
                val error = payload as String?
                if (error == null) {
                    if (AdsServices.isTestMode()) {
                        Log.println(
                            Log.DEBUG,
                            "AdsSdk",
                            "Initialization [$networkFullName] Successes"
                        )
                    }
                    network.state = 0
                    network.errorMessage = null
                }
                // This check runs even after a null error, so an adapter that reports success but
                // still returns isInitialized false is marked failed under the fallback message.
                // It is set to state 52 and retried after 30000 ms through NetworkInitTask kind 2.
                if (!network.isInitialized) {
                    val modifiedError = error ?: "Adapter logic error. Override isInitialized is wrong!"
                    Log.println(
                        Log.ERROR,
                        "AdsSdk",
                        "Initialization [$networkFullName] $modifiedError"
                    )
                    network.state = 52
                    network.errorMessage = modifiedError
                    ThreadHelper.backgroundHandler.schedule(30000, NetworkInitTask(2, network))
                }
                // onNetworkInitialized runs on both success and failure. Listeners are cleared
                // only on success and stay attached after a failure.
                network.onNetworkInitialized()
                if (error == null) {
                    network.listeners = null
                }
            }
            4 -> {
                val watcher = target as DateFieldWatcher
                val view = watcher.textInputLayout
                val context = view.context
                // The error text has three lines: a fixed first line, then the payload, then
                // today's UTC date formatted with the watcher's dateFormat.
                val firstLine = context.getString(2132017640)
                val secondLine = String.format(
                    context.getString(2132017642),
                    (payload as String).replace(' ', '\u00a0')
                )
                val template = context.getString(2132017641)
                val date = Date(UtcCalendar.today().timeInMillis)
                view.error = firstLine + "\n" + secondLine + "\n" + String.format(
                    template,
                    watcher.dateFormat.format(date).replace(' ', '\u00a0')
                )

                // Runs only after the error text has been set on the layout.
                watcher.onInvalidDate()
            }
			5 -> InMobiBanner.a(target as InMobiBanner, payload as A7.a_2)
			6 -> A7_2.a(target, payload as A7_2)
			7 -> E0_2.a(target as Context, payload as E0_2)
			8 -> E0_2.a(target as E0_2, payload as JSONObject)
			9 -> E0_2.a(target as E0_2, payload as Xb)
			10 -> H5_2.a(target as H5_2, payload as m8_2)
			11 -> M5_2.a(target as M5_2, payload as R1_2)
			12 -> N8.a(target as b8_2, payload as e8_2)
			13 -> O0_2.a(target as O0_2, payload as ApplicationExitInfo)
			14 -> Pa.a(target as Pa, payload as Sa)
			15 -> Q6_2.a(target as P1, payload as Q6_2)
			16 -> R5_2.a(target as LinkedHashMap<*, *>, payload as N5_2)
			17 -> V0_2.a(target as Context, payload as V0_2)
			18 -> V9.a(target as Function1<*, *>, payload as U9)
			19 -> f1_2.b(target as com.inmobi.media.k_2, payload as String)
			20 -> h2.a(target as V1, payload as N4_2)
			21 -> k2_2.a(target as k2_2, payload as ViewGroup)
			22 -> l7_2.a(target as l7_2, payload as Rc)
			23 -> m6_2.a(target as m6_2, payload as Context)
			// Only kind 24 passes the payload through without a cast.
			24 -> nc.a(target as nc, payload)
			25 -> q1_2.a(target as q1_2, payload as RelativeLayout)
			26 -> rc.a(target as rc, payload as AdMetaInfo)
			27 -> rc.a(target as rc, payload as p1)
			// The else branch takes kind 29 and any other unmatched value, and always casts the
			// payload to String.
			28 -> rc.a(target as rc, payload as ByteArray)
			else -> rc.a(target as rc, payload as String)
        }
    }
}
