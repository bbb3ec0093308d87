/*
 * Picks and presents a fullscreen ad for one show request, then handles its close or failure. show
 * resolves an Activity and rejects the request if the shared current handler showed within 10
 * seconds or the app is paused. It then takes the waterfall agent or a higher-cpm bidding agent.
 * With no agent it falls back in order to an integration report, an interstitial retry for
 * rewarded, a LastPage ad, and finally a failure code that reflects the load state. present
 * records this handler as the companion current and posts agent.show to the main handler; onClosed
 * and onShowFailed clear that state through reset and release the agent through finish.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.k1_2
import ads.AdCallback
import ads.AdType
import com.android.billingclient.api.d_2
import com.velvovik.internal.impl.InvalidMediationAdapter
import com.velvovik.internal.integration.AdapterEntry
import com.velvovik.internal.integration.ContentReport
import com.velvovik.internal.integration.IntegrationStatus
import com.velvovik.internal.lastpagead.LastPageAd
import com.velvovik.mediation.NetworkInfo
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.FullscreenAd
import com.velvovik.sdk.base.CancelableRunnable
import com.velvovik.sdk.base.ThreadHelper
import events.EventNotifier
import app.db.MultiHandler
import logging.LogUtils
import networks.AdNetworks
import core.AdsGlobals
import util.ConfigCache
import app.util2.DivUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

class FullscreenContentHandler(
    controller: MediationManager,
    eventCallback: AdCallback?
) : ContentHandler(controller, eventCallback) {

    /**
     * Set by present; a later show on another handler reads it to name the network that blocks it.
     */
    var shownAgent: FullscreenAd? = null
    /**
     * Set at the start of show; another handler's show compares its own time against this to
     * enforce the 10-second window.
     */
    var shownTime: Long = 0
    /**
     * Passed with the posted show call and copied into every retry handler.
     */
    var requestId = 0
    /**
     * Handed to DivUtils.runPendingEvents on each reset.
     */
    val lock = MultiHandler(22, false)

    override fun onClosed(agent: FullscreenAd) {
        // Only the handler recorded as current reacts; a close from a handler that was reset or
        // replaced is ignored.
        if (this != current) return
        // Sets skipUntil on the return-to-app ad, if one exists, to 10 seconds after this close.
        AdsServices.returnToAppAd?.skipUntil = System.currentTimeMillis() + 10000
        val manager: MediationManager = controller
        // Update last interstitial show time
        if (manager.adType == AdType.Interstitial) {
            lastShowTime.set(System.currentTimeMillis())
        }
        // reset runs before the callbacks, so current is already null when eventCallback receives
        // codes 1 and 2.
        reset()
        // Interstitials always notify code 1; other types do so only when completion bit 4 is set.
        val hasReward = (shownFlags and 4) == 4
        if (hasReward || manager.adType === AdType.Interstitial) {
            agent.log("Completed")

            EventNotifier(eventCallback)(1, Unit)
        }
        agent.log("Closed")
        reportEvent("Closed", agent)

        EventNotifier(eventCallback)(2, Unit)
        finish(agent)
    }

    override fun onShowFailed(agent: FullscreenAd, error: Throwable) {
        // Sets bits 1 and 2 even when this handler is not current, so a later markShown on it
        // returns at once.
        shownFlags = 3
        if (this != current) return
        agent.warning("Show failed: $error")
        val message = error.message.toString()
        agent.setErrorDelay(message, 30, -1)
        reset()
        reportEvent("Fail:$error", agent)
        // Only Exception instances reach handleShowError; other Throwables skip it.
        if (error is Exception) {
            controller.handleShowError(agent, error)
        }
        finish(agent)

        // Retry to show any other ad
        val retry = FullscreenContentHandler(controller, eventCallback)
        retry.requestId = this.requestId
        retry.show(null)
    }

    fun failShow(code: Int, subCode: String?) {
        val message = DivUtils.getErrorMessage(code)
        val manager: MediationManager = controller
        // Code 0 is never logged here.
        if (code != 0 && AdsServices.debugMode) {
            LogUtils.log(
                Log.DEBUG,
                manager.tag(),
                "Show Failed: $message"
            )
        }
        val notifier = EventNotifier(eventCallback)

        // Every failure notifies code 3 with the message; the "ShowSkipped" event needs a non-null
        // subCode and bit 0x10 in the analytics flags.
        notifier(3, message)
        if (subCode != null) {
            val service = AdsServices.analytics
            val adName = manager.adType.name
            if ((service.flags and 0x10) == 0x10) {
                val event = Bundle()
                event.putString("ad", adName)
                event.putString("action", "ShowSkipped")
                event.putString("msg", subCode)
                service.sendEvent(event, "CAS_Fail")
            }
        }
    }

    fun show(activity: Activity?) {
        val manager: MediationManager = controller
        val eService = manager.owner ?: return
        val holder = manager
        // Activity lookup order: the argument, which is stored as a weak reference on the manager,
        // then that stored reference, then the tracker's current activity; with none, the show
        // fails with code 0 and "NoContext".
        var activity = activity
        if (activity != null) {
            holder.activityRef = WeakReference(activity)
        } else {
            activity = holder.activityRef?.get() as? Activity
            if (activity == null) {
                activity = AdsServices.activityTracker.current()
                if (activity == null) {
                    DivUtils.logMessage(Log.ERROR, manager.tag(), ": Activity to present ads are lost")
                    failShow(0, "NoContext")
                    return
                }
            }
        }
        shownTime = System.currentTimeMillis()
        val visible = current
        if (visible != null) {
            // Example: visible shown at 1000 ms and now 10500 gives 11000 >= 10500, so this show
            // fails with 2002; at 12000 the old handler is failed with code 0 and this show goes
            // on.
            if (visible.shownTime + 10000 >= shownTime) {
                failShow(2002, "Displayed:" + visible.shownAgent?.network)
                return
            }
            val logMessage = "Visible ads skipped after timeout: " + (shownTime - visible.shownTime)
            LogUtils.log(Log.ERROR, manager.tag(), logMessage)
            visible.failShow(0, null)
        }
        // Check for attempting to show on not active apps.
        if (AdsServices.isAppPaused()) {
            failShow(2003, "AppPaused")
            return
        }
        val adapterWaterfall = manager.waterfall
        // Prepare agent from first waterfall
        var agent = adapterWaterfall.nextAd()
        val bestController = manager.bidding
        val biddingAgent = bestController.bestAd()
        // The bidding agent wins if there is no waterfall agent or its cpm is strictly higher; a
        // tie keeps the waterfall agent.
        if (biddingAgent != null && (agent == null || agent.cpm < biddingAgent.cpm)) {
            agent = biddingAgent
            if (AdsServices.debugMode) {
                Log.v("CAS.AI", bestController.tag() + " [" + agent.networkInfo.adapterName() + "] Prepare to present")
            }
            // Detach agent from bestAd
            for (bidItem in bestController.bidItems) {
                if (bidItem.bidAd == agent) {
                    bidItem.bidAd = null
                    bidItem.release()
                    break
                }
            }
        } else if (agent != null) {
            if (AdsServices.debugMode) Log.v("CAS.AI", adapterWaterfall.tag() + " [" + agent.networkInfo.adapterName() + "] Prepare to present")
            // For a Banner waterfall, the agent's slot gets a freshly resolved adapter for the
            // same network id and the old entry is detached; an agent missing from the list only
            // produces a warning.
            if (adapterWaterfall.type === AdType.Banner) {
                val waterfallClone = adapterWaterfall.ads
                val i = waterfallClone.indexOf(agent)
                if (i < 0) {
                    // Try Free detached agent from waterfall
                    Log.w("CAS.AI", adapterWaterfall.tag() + " [" + agent.networkInfo.adapterName() + "] Try Free detached agent from waterfall")
                } else {
                    adapterWaterfall.insertAt(i, AdsServices.adapters.resolve(agent.networkInfo.networkId))
                    adapterWaterfall.detach(waterfallClone[i])
                }
            }
        }
        if (agent != null) {
            present(agent, activity!!)
            return
        }

        // Preparing integration report as LastPage ad
        if (AdsServices.isRequestAllowed()) {
            val context = activity!!.applicationContext
            val builder = k1_2(0)
            builder.b = context
            val appId: String = DivUtils.getSortKeyPrefix(eService)
            builder.c = appId
            val cache = ConfigCache.loadCached(context, appId)
            builder.d = cache
            builder.e = eService.appId
            builder.f = ArrayList<AdapterEntry>()
            builder.g = IntegrationStatus()
            // Expected adapter version for each network name, looked up by the network string in
            // the loop below.
            val versions = hashMapOf(
                "AdMob" to "23.6.0.0",
                "Vungle" to "7.4.3.0",
                "Kidoz" to "9.1.2.0",
                "Chartboost" to "9.8.3.0",
                "Unity" to "4.13.2.0",
                "AppLovin" to "13.1.0.0",
                "SuperAwesome" to "9.4.0.0",
                "Facebook" to "6.19.0.0",
                "InMobi" to "10.8.0.0",
                "myTarget" to "5.20.1.0",
                "PSVTarget" to "3.9.10",
                "IronSource" to "8.7.0.0",
                "Yandex" to "27.9.0.0",
                "DTExchange" to "8.3.6.0",
                "Mintegral" to "16.9.51.0",
                "Pangle" to "6.5.0.4",
                "HyprMX" to "6.4.2.0",
                "Smaato" to "22.7.1.0",
                "StartIO" to "5.1.0.0",
                "Bigo" to "5.1.0.0",
                "Madex" to "1.6.0.0",
                "Ogury" to "5.8.0.0",
                "CASExchange" to "3.9.10",
                "PSVTarget" to "3.9.10"
            )
            val unavailable = ArrayList<AdapterEntry>()
            val invalid = ArrayList<AdapterEntry>()
            val networks = AdNetworks.all()
            val entries = builder.f as ArrayList<AdapterEntry>
            // Walks the first 25 names from AdNetworks.all(), skipping empty ones.
            for (index in 0 until 25) {
                val network = networks[index]
                if (network.isEmpty()) continue
                val name = AdNetworks.displayName(network)
                // On ClassNotFoundException the adapter counts as unavailable (status 7) when the
                // suffix class lookup also fails, and as an InvalidMediationAdapter with an empty
                // message otherwise; any other error becomes an InvalidMediationAdapter carrying
                // the error text.
                val adapter = try {
                    d_2.createAdapter(network)
                } catch (e: ClassNotFoundException) {
                    if (DivUtils.findClassOrNull("com.cleversolutions" + d_2.adapterClassSuffix(network)) == null) {
                        unavailable.add(AdapterEntry(name, IntegrationStatus("Not integrated", status = 7)))
                        continue
                    }
                    InvalidMediationAdapter(name, "")
                } catch (e: Throwable) {
                    InvalidMediationAdapter(name, e.toString())
                }
                val entry = AdapterEntry(name)
                try {
                    val adapterVersion = adapter.adapterVersion
                    val requiredAdapter = versions[network]
                    // Status 1 when k1_2.versionAtLeast accepts the adapter version against the mapped one,
                    // otherwise 8.
                    entry.adapter = if (k1_2.versionAtLeast(adapterVersion, requiredAdapter)) {
                        IntegrationStatus(adapterVersion, status = 1)
                    } else {
                        IntegrationStatus(
                            adapterVersion,
                            "The Adapter is not supported, please try update version to " + requiredAdapter,
                            8
                        )
                    }
                    // An InvalidMediationAdapter gives SDK status 8; otherwise status 1 needs the
                    // SDK version to pass versionAtLeast and getIntegrationError to return null.
                    entry.sdk = if (adapter is InvalidMediationAdapter) {
                        IntegrationStatus("Invalid", adapter.errorMessage ?: "", 8)
                    } else {
                        val className = adapter.networkClass.java.name
                        entry.details = builder.appIdLine(adapter, network)
                        val sdkVersion = adapter.versionAndVerify
                        val requiredVersion = adapter.requiredVersion
                        if (k1_2.versionAtLeast(sdkVersion, requiredVersion)) {
                            val integrationError = adapter.getIntegrationError(builder.b as Context)
                            if (integrationError != null) {
                                IntegrationStatus(sdkVersion, integrationError, 8)
                            } else {
                                IntegrationStatus(sdkVersion, className, 1)
                            }
                        } else {
                            IntegrationStatus(
                                sdkVersion,
                                "Minimum ad network sdk version required: \n" + requiredVersion,
                                8
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Any throw while reading versions marks the SDK as not integrated with status
                    // 8, even if entry.adapter was already set.
                    entry.sdk = IntegrationStatus("Not integrated", status = 8)
                }
                // An entry counts as valid only if neither its SDK nor its adapter status is 8.
                if (entry.sdk.status != 8.toByte() && entry.adapter.status != 8.toByte()) {
                    entries.add(entry)
                } else {
                    invalid.add(entry)
                }
            }
            // Final order: invalid entries first, then valid ones, then the unavailable ones
            // appended after the summary.
            entries.addAll(0, invalid)
            // Example: 3 valid and 2 invalid give entries size 5 and "3/5" with status 7; 4 valid
            // and none invalid give "4" with status 1; with neither, "0/" plus the unavailable
            // count with status 8.
            builder.g = if (invalid.isNotEmpty()) {
                IntegrationStatus(
                    (entries.size - invalid.size).toString() + "/" + entries.size,
                    status = 7,
                    title = "Mediation adapters "
                )
            } else if (entries.isNotEmpty()) {
                IntegrationStatus(entries.size.toString(), status = 1, title = "Mediation adapters ")
            } else {
                IntegrationStatus("0/" + unavailable.size, status = 8, title = "Mediation adapters ")
            }
            entries.addAll(unavailable)
            val countryCode = cache?.countryCode
            builder.h = if (countryCode != null) {
                IntegrationStatus(countryCode, status = 1, title = "Country ISO code")
            } else {
                IntegrationStatus()
            }
            val netState = if (AdsServices.networkState.isAvailable()) "WithNet" else "NoNet"
            // The report is presented under network "LastPage", so reportEvent uses analytics mask
            // 4 for it.
            present(ContentReport(builder, adapterWaterfall, NetworkInfo("LastPage", netState)),
                activity!!
            )
            return
        }
        // A rewarded request with nothing to show retries through eService.interstitialUnits,
        // keeping the same activity and requestId.
        if (manager.adType == AdType.Rewarded) {
            if (AdsServices.debugMode) DivUtils.logMessage(Log.DEBUG, manager.tag(), ": Ad not ready. But impression redirected to Interstitial Ad")
            val waterfallMed = eService.interstitialUnits
            // Retry to show as interstitial Ad
            val retry = FullscreenContentHandler(waterfallMed, eventCallback)
            retry.requestId = requestId
            retry.show(activity)
            return
        }
        val lastPage = eService.fullscreenAd
        // Show LastPage ad if available
        if (lastPage != null) {
            val netState = if (AdsServices.networkState.isAvailable()) "WithNet" else "NoNet"
            present(LastPageAd(lastPage, adapterWaterfall, NetworkInfo("LastPage", netState)),
                activity!!
            )
            return
        }

        // Finish show and fail with last load state
        reset()
        // Failure codes: no network gives 2; an empty waterfall with no bid items gives 6
        // "NoConfig"; an exhausted waterfall with no current bid and an idle loader gives 1001
        // "NoFill"; anything else gives 1001 "Loading".
        if (!AdsServices.networkState.isAvailable()) {
            failShow(2, "NoNet")
        } else {
            val ads = adapterWaterfall.ads
            if (ads.isEmpty() && bestController.bidItems.isEmpty()) {
                failShow(6, "NoConfig")
            } else if (adapterWaterfall.index >= ads.size && bestController.current == null && !bestController.loader.isActive) {
                failShow(1001, "NoFill")
            } else {
                failShow(1001, "Loading")
            }
        }
        finish(null)
    }

    fun present(agent: FullscreenAd, activity: Activity) {
        val manager: MediationManager = controller
        // In loading mode 5 the status becomes 3 here, and finish leaves it untouched.
        if (AdsGlobals.settings.loadingMode() == 5) {
            manager.status = 3
        }
        // current is set before the post, so a second show within 10 seconds is rejected even
        // before agent.show runs.
        current = this
        shownAgent = agent
        reportEvent("TryShow", agent)
        agent.log("Try show", true)
        // Status code is cleared and this handler is set as the agent's contentListener before the
        // show is posted.
        agent.statusCode = 0
        agent.contentListener = this
        // agent.show runs on the main handler, tagged with requestId.
        ThreadHelper.mainHandler.post(
            requestId
        ) { agent.show(activity) }
    }

    fun reset() {
        current = null
        shownAgent = null
        // timer is shared by all instances; any pending one is cancelled and dropped.
        timer?.cancel()
        timer = null
        // Pending events queued on lock run only after the shared state is cleared.
        DivUtils.runPendingEvents(lock)
    }

    fun finish(agent: FullscreenAd?) {
        if (agent != null) {
            // The agent is disposed and its own manager told before the controller status changes.
            DivUtils.disposeAdSafely(agent)
            agent.manager?.onFinished(agent)
        }
        // Outside loading mode 5, status 4 is set and onContentFinished runs, even when no agent
        // was shown.
        if (AdsGlobals.settings.loadingMode() != 5) {
            val manager: MediationManager = controller
            manager.status = 4
            manager.onContentFinished()
        }
    }

    companion object {
        /**
         * The handler presenting now, shared by all instances; set in present and cleared in
         * reset.
         */
        var current: FullscreenContentHandler? = null
        var timer: CancelableRunnable? = null
        /**
         * Milliseconds of the last interstitial close, written in onClosed.
         */
        val lastShowTime = AtomicLong(0)
    }
}
