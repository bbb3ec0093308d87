/*
 * Runs a Mintegral header bid for one unit and sends the win or loss notice once the auction
 * settles. requestBid clears the token on the shared MBridgeIds and starts a BidManager with this
 * class as listener. onSuccessed stores the response and writes its token back to those same ids,
 * which createAgent then passes to the ad that renders the bid.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import com.velvovik.adapters.exchange.bridge.MintegralBannerAd
import com.velvovik.internal.bidding.BidRequest
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo
import com.velvovik.mediation.bidding.AuctionResult
import com.velvovik.mediation.bidding.BiddingUnit
import com.velvovik.sdk.base.ThreadHelper
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

internal class MintegralBannerBidding(
    index: Int,
    network: NetworkInfo,
    private val ids: MBridgeIds,
    private val bannerSize: BannerSize?
) : BiddingUnit(ids.unitId, index, network), BidListennning {

    private var bidResponse: BidResponsed? = null
    private var context: Context? = null
    /**
     * Set on each request and cleared by the first win or loss handled, so at most one notice goes
     * out per request.
     */
    private var noticePending = false

    override fun requestBid(request: BidRequest) {
        // Leaves ids with no token from an earlier bid until onSuccessed sets a new one.
        ids.setBidToken("")
        noticePending = true
        context = request.context.applicationContext
        // A floor of 2.456 becomes "2.46". Locale.ENGLISH keeps a dot separator, and a floor of
        // zero or less sends a null price.
        val price = request.floor().let { value ->
            if (value > 0.0) DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                .format(value)
            else null
        }
        // Width and height are sent only with a banner size; the size-less case backs the native
        // ad in createAgent.
        val manager = if (bannerSize != null) {
            BidManager(
                BannerBidRequestParams(
                    ids.placementId,
                    ids.unitId,
                    price,
                    bannerSize.getWidth(),
                    bannerSize.getHeight()
                )
            )
        } else {
            BidManager(ids.placementId, ids.unitId, price)
        }
        manager.setBidListener(this)
        manager.bid()
    }

    override fun resetBid() {
        super.resetBid()
        bidResponse = null
    }

    override fun onSuccessed(responsed: BidResponsed?) {
        ThreadHelper.runInBackground {
            if (responsed == null) {
                onAdFailedToLoad("Loaded empty bid", 0)
            } else {
                // The token is stored before onBidderAdLoaded, so an agent created after the bid
                // can load with it.
                ids.setBidToken(responsed.bidToken)
                bidResponse = responsed
                onBidderAdLoaded(responsed.price)
            }
        }
    }

    override fun onFailed(message: String?) {
        ThreadHelper.runInBackground {
            onAdFailedToLoad(message, 0)
        }
    }

    override fun createAgent(): FullscreenAd {
        return when (adType) {
            1 -> if (bannerSize != null) MintegralBannerAd(ids, bannerSize) else MintegralNativeAd(ids)
            2 -> MintegralFullscreenAd(ids, 0)
            4 -> MintegralFullscreenAd(ids, 1)
            else -> throw NotImplementedError()
        }
    }

    override fun onAuctionResult(result: AuctionResult) {
        if (result.isWinner()) {
            if (noticePending) {
                noticePending = false
                if (bidResponse != null) {
                    bidResponse?.sendWinNotice(context)
                } else {
                    JSONObject().put("error", "Bid is null")
                }
            } else {
                JSONObject().put("warning", "Notice already send")
            }
        } else if (isBidLoaded()) {
            // Reached only for a non-winner whose bid loaded. lossReason 2 sends the timeout loss
            // code and any other reason sends the not-highest-price code.
            noticePending = false
            val code = if (result.lossReason == 2) {
                BidLossCode.bidTimeOut()
            } else {
                BidLossCode.bidPriceNotHighest()
            }
            bidResponse?.sendLossNotice(context, code)
            disposeAd()
        }
        // Completes the result on every path, winner or not.
        result.complete()
    }

    override fun isAdCached(): Boolean {
        // Also false once resetBid has cleared the response.
        return super.isAdCached() && bidResponse != null
    }
}
