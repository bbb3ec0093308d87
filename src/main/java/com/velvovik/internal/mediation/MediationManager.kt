/*
 * Builds one ad format's waterfall from the remote config: each network with an initialized
 * adapter gets a unit, priced from the eCPM array and sorted high to low. refresh asks every unit
 * without an ad to load on the main thread, and units report back through onAdStatusChanged.
 * statusCode 3 marks a loaded unit throughout, which nextAd and Bidding rely on.
 */
package com.velvovik.internal.mediation

import ads.AdType
import android.util.Log
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.impl.InitializationImpl
import com.velvovik.internal.impl.ManagerActionTask
import com.velvovik.internal.impl.RequestTimeoutTask
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo
import com.velvovik.mediation.PlacementAdBase
import com.velvovik.sdk.base.ThreadHelper
import java.lang.ref.WeakReference

// The ads of one format for one manager: a waterfall of network units from the remote config,
// ordered by eCPM, and the bids of networks that bid.
class MediationManager(val adType: AdType, settings: RemoteConfig, ecpm: FloatArray) {

    var owner: InitializationImpl? = null
    // 3 showing, 4 idle after a show
    var status = 0
    var activityRef: WeakReference<*>? = null
    val waterfall = Waterfall(adType)
    val bidding = Bidding(adType)

    init {
        // index follows the position in settings.networks, skipped networks included, so ecpm
        // stays aligned with the config: with networks A, B, C, B's adapter not initialized and
        // ecpm [3.0, 2.0, 1.0], A gets 3.0 and C gets 1.0.
        var index = 0
        for (agent in settings.networks) {
            val network = agent.network
            val adapter = AdsServices.adapters.getAdapter(network)
            if (adapter != null && adapter.isInitialized) {
                try {
                    val info = NetworkInfo(network, agent.payload?.toString() ?: "")
                    val ad = if (adType == AdType.Rewarded) adapter.initRewarded(info) else adapter.initInterstitial(info)
                    ad.networkInfo = info
                    // Units past the end of ecpm keep the cpm they were created with.
                    if (index < ecpm.size) ad.cpm = ecpm[index].toDouble()
                    ad.manager = this
                    waterfall.add(ad)
                } catch (e: Throwable) {
                    // Any failure of the adapter's init skips only this network; index still
                    // advances below.
                    Log.w("CAS.AI", tag() + " [" + network + "] not supported: " + e)
                }
            }
            index++
        }
        // The sort is descending and stable, so units of equal price keep their config order.
        waterfall.sortByPrice()
    }

    fun tag(): String = adType.name

    /**
     * The new manager gets a fresh waterfall and bidding; only owner carries over, so status and
     * activityRef start again, and a null ecpm prices nothing.
     */
    fun rebuild(settings: RemoteConfig, ecpm: FloatArray?): MediationManager {
        val manager = MediationManager(adType, settings, ecpm ?: FloatArray(0))
        manager.owner = owner
        return manager
    }

    // Requests every unit that has no ad and may request now, when this format is enabled.
    fun refresh() {
        val manager = owner ?: return
        // Nothing is requested while the owner is gone or its enabledPlacements lack this format's
        // flag.
        if ((manager.enabledPlacements and adType.toFlag()) == 0) return
        for (ad in waterfall.ads) {
            // Loaded units are skipped; beginRequest runs on the caller's thread, and the load
            // follows on the main thread as action 11, the same action requestMainThread posts.
            if (ad.statusCode != 3 && ad.isRequestAllowed) {
                ad.beginRequest()
                ThreadHelper.runOnMain(ManagerActionTask(ad, 11.toByte()))
            }
        }
    }

    fun onAdStatusChanged(ad: PlacementAdBase) {
        if (AdsServices.debugMode) Log.d("CAS.AI", tag() + " [" + ad.network + "] " + ad.status)
    }

    fun handleShowError(ad: FullscreenAd, error: Exception) {
        Log.w("CAS.AI", tag() + " [" + ad.network + "] show error: " + error)
    }

    fun onFinished(ad: FullscreenAd) {
        onAdStatusChanged(ad)
    }

    fun onContentFinished() {
        refresh()
    }
}

class Waterfall(val type: AdType) {
    private val list = ArrayList<FullscreenAd?>()
    var index = 0

    // A copy of the units, in order
    val ads: List<FullscreenAd>
        get() = list.filterNotNull()

    fun tag(): String = "$type Waterfall"

    fun add(ad: FullscreenAd) {
        list.add(ad)
    }

    fun sortByPrice() {
        list.sortByDescending { it?.cpm ?: 0.0 }
    }

    // The first loaded unit in price order
    fun nextAd(): FullscreenAd? = list.firstOrNull { it != null && it.statusCode == 3 }

    fun insertAt(position: Int, ad: FullscreenAd?) {
        // The replacement takes over the manager of the unit it replaces, and a null ad empties
        // the slot; position must lie within the list.
        ad?.manager = list[position]?.manager
        list[position] = ad
    }

    fun detach(ad: FullscreenAd) {
        ad.manager = null
    }
}

class BidItem(var bidAd: FullscreenAd?) {
    /**
     * After release bidAd is null, so a second call disposes nothing.
     */
    fun release() {
        bidAd?.disposeAd()
        bidAd = null
    }
}

class Bidding(val type: AdType) {
    /**
     * bestAd skips items with no ad or no loaded ad and returns null when none remain; on equal
     * cpm the earlier item wins.
     */
    val bidItems = ArrayList<BidItem>()
    var current: BidItem? = null
    val loader = RequestTimeoutTask()

    fun tag(): String = "$type Bidding"

    // The loaded bid with the highest price
    fun bestAd(): FullscreenAd? =
        bidItems.mapNotNull { it.bidAd }.filter { it.statusCode == 3 }.maxByOrNull { it.cpm }
}
