/*
 * Tracks the display lifecycle of one fullscreen ad in a bit set and sends the matching impression
 * and analytics events. markShown runs once per handler. It either logs the impression and
 * notifies code 7, or notifies code 5 when the agent waits for payments or an impression was
 * already logged. reportEvent builds a Bundle event, gated by an analytics flag mask chosen from
 * the agent's kind. Subclasses supply the close and show-failure handling.
 */
package com.velvovik.internal.content

import android.os.Bundle
import ads.AdCallback
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.BannerAd
import com.velvovik.mediation.FullscreenAd
import events.EventNotifier
import logging.LogUtils
import errors.ErrorLogger

abstract class ContentHandler(
    val controller: MediationManager,
    val eventCallback: AdCallback?
) {

    // Bits: 1 - shown, 2 - impression logged, 4 - completed
    var shownFlags = 0

    /**
     * Sets bit 2 first, so a later markShown does not log the same impression again; the formatted
     * revenue is used only in the log line.
     */
    fun logImpression(agent: FullscreenAd, contentInfo: ImpressionInfo) {
        shownFlags = shownFlags or 2
        agent.log("Impression: " + AdsServices.priceFormat.format(contentInfo.revenue))
        AdsServices.sendImpression(contentInfo, controller.adType.name)
    }

    abstract fun onClosed(agent: FullscreenAd)
    abstract fun onShowFailed(agent: FullscreenAd, error: Throwable)


    fun reportEvent(action: String, agent: FullscreenAd) {
        // Events go out only when AdsServices.isRequestAllowed() is false and the agent has a
        // non-empty network name.
        if (!AdsServices.isRequestAllowed() && agent.network.isNotEmpty()) {
            val manager = controller
            val eService = manager.owner ?: return
            val waterfall = eService.settings.waterfall
            val service = AdsServices.analytics
            val isPromo = agent.network == "LastPage"
            // Mask choice: network "LastPage" gives 4, a BannerAd gives 2, any other agent gives
            // 1; the event is sent only if all bits of the mask are set in service.flags, e.g.
            // flags 3 allow masks 1 and 2 but not 4.
            val analyticsMask = if (isPromo) 4 else {
                if (agent is BannerAd) 2 else 1
            }
            if ((service.flags and analyticsMask) == analyticsMask) {
                val event = Bundle()
                event.putString("ad", agent.adType.name)
                event.putString("action", action)
                event.putString("adapter", agent.networkInfo.adapterName())
                if (action == "TryShow") {
                    try {
                        // A priceAccuracy of 2 reports price 0; otherwise cpm times 1000 is
                        // rounded, e.g. cpm 1.25 gives 1250; a failure here is logged and the
                        // event is still sent, without a price.
                        if (agent.priceAccuracy == 2) {
                            event.putLong("price", 0L)
                        } else {
                            event.putLong("price", LogUtils.roundToLong(agent.cpm * 1000.0))
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.logError(e, "Analytics cpm failed: ", e)
                    }
                }
                if (!waterfall.isNullOrEmpty()) event.putString("waterfall", waterfall)
                service.sendEvent(event, "PSV_AdEvent")
            }
        }
    }

    fun markShown(agent: FullscreenAd) {
        val flags = shownFlags
        // Bit 1 already set means a repeat call, so the method does nothing.
        if ((flags and 1) == 1) return
        shownFlags = flags or 1
        val contentInfo = ImpressionInfo(agent)
        contentInfo.creativeIdentifier?.let { agent.log("Shown creative: $it") } ?: agent.log("Shown")
        val notifier = EventNotifier(eventCallback)
        // The impression path runs only if the agent is not waiting for payments and bit 2 is
        // still clear; otherwise only code 5 is notified.
        if (!agent.isWaitForPayments && (shownFlags and 2) != 2) {
            logImpression(agent, contentInfo)

            notifier(7, contentInfo)
        } else {
            notifier(5, contentInfo)
        }
    }

}
