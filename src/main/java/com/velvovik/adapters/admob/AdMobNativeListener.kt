/*
 * Forwards paid events to the agent, converting micros to currency units: 2,500,000 becomes 2.5.
 * Agent also declares callbacks for the creative id and the loaded ad.
 */
package com.velvovik.adapters.admob

import com.google.android.gms.ads.OnPaidEventListener

/** Listens to a loaded Google native ad: its paid events and its assets go to the agent. */
class AdMobNativeListener(@JvmField val agent: Agent) : OnPaidEventListener {
    override fun onPaidEvent(valueMicros: Long) = agent.onAdRevenuePaid(valueMicros / 1000000.0)

    interface Agent {
        fun setCreativeIdentifier(id: String?)

        fun onNativeAdLoaded(ad: AdMobNativeAd)

        fun onAdRevenuePaid(revenue: Double)
    }
}
