/*
 * One class plays several roles, chosen by kind. As a provider it yields itself. As a bidder token
 * listener it always reports a failed request to the bidder in c. As an adapter registry, its d
 * maps network names to adapters made by reflection on first use. The companion builds adapter
 * class names and applies a network's remote settings to its adapter.
 */
package com.android.billingclient.api

import ads.AdSize
import com.velvovik.internal.RemoteConfig
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.NetworkInfo

// kind 0: the mediation's adapter registry (c: names of networks whose start waits, d: adapters by
// network name, null where none is integrated); kind 11: a list node (c: entry, d: next node);
// kinds 14 and 24: a pair of providers, itself provided
// kind 7: a Yandex bidder's token request (c: the bidder, d: the bid request)
class d_2(@JvmField var c: Any?, @JvmField var d: Any?, @JvmField val e: Boolean, @JvmField val kind: Int) : di.Provider<Any?>,
    com.yandex.mobile.ads.common.BidderTokenLoadListener {

    override fun get(): Any? = this

    // The exchange takes the token with the bid request; no exchange is reached here, so no bid follows.
    override fun onBidderTokenLoaded(token: String) {
        (c as com.velvovik.mediation.bidding.BidderAdapter).onRequestFailed("No exchange for the token", 3, -1)
    }

    override fun onBidderTokenFailedToLoad(message: String) {
        (c as com.velvovik.mediation.bidding.BidderAdapter).onRequestFailed(message, 0, -1)
    }

    // The adapter of a network, created on first use
    @Suppress("UNCHECKED_CAST")
    fun getAdapter(network: String): MediationNetwork? {
        val adapters = d as HashMap<String, MediationNetwork?>
        // containsKey is used instead of a null check, so a network whose adapter failed is stored
        // as null and never looked up again.
        if (adapters.containsKey(network)) return adapters[network]
        val adapter = try {
            createAdapter(network)
        } catch (e: Throwable) {
            null
        }
        adapters[network] = adapter
        return adapter
    }

    // A new banner unit of the network
    fun resolve(network: String): FullscreenAd? = getAdapter(network)?.initBanner(NetworkInfo(network, ""), AdSize.BANNER)

    /**
     * createAdapter needs a no-argument constructor it can call: network "Foo" loads class
     * foo.FooAdapter under the adapters package, and adapterClassSuffix("Foo") gives
     * ".ads.mediation.FooAdapter".
     */
    companion object {
        // Throws ClassNotFoundException when the network's adapter is not in the app.
        @JvmStatic
        fun createAdapter(network: String): MediationNetwork =
            Class.forName("com.velvovik.adapters." + network.lowercase() + "." + network + "Adapter")
                .getDeclaredConstructor().newInstance() as MediationNetwork

        // Where the network's own SDK class lies, after the SDK's package root
        @JvmStatic
        fun adapterClassSuffix(network: String): String = ".ads.mediation." + network + "Adapter"

        // Hands the network's remote settings to its adapter.
        @JvmStatic
        fun applySettings(agent: RemoteConfig.Network, config: RemoteConfig, adapter: MediationNetwork) {
            val payload = agent.payload
            // optString falls back to the current appID, so a payload without appId keeps it, and
            // no payload at all leaves appID as it is.
            if (payload != null) adapter.appID = payload.optString("appId", adapter.appID)
            adapter.prepareSettings(NetworkInfo(agent.network, payload?.toString() ?: ""))
        }
    }
}
