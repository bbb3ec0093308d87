/*
 * Shared helpers for the Yandex adapters. They build request configurations tagged with fixed
 * adapter parameters, map Yandex load errors onto the mediation failure callbacks, and read
 * revenue from impression data. The banner and bidder classes pass the same params map into their
 * own requests and token configurations.
 */
package com.velvovik.adapters.yandex

import com.velvovik.mediation.FullscreenAd
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

internal object YandexAdHelper {

    /**
     * This map is attached to every configuration built here and to the banner requests and bidder
     * tokens built elsewhere; as a mutable HashMap, any change to it affects all later requests.
     */
    val params: HashMap<String, String> = hashMapOf(
        "adapter_network_name" to "cas",
        "adapter_version" to "27.9.0.0",
        "adapter_network_sdk_version" to "3.9.10",
    )

    fun createRequestConfiguration(
        id: String,
        biddingData: String? = null
    ) : AdRequestConfiguration {
        return AdRequestConfiguration.Builder(id).apply {
            biddingData?.let(this::setBiddingData)
            setParameters(params)
        }.build()
    }

    /**
     * Yandex codes 2, 3 and 4 map to mediation codes 6 (with the description), 2 and 3. Any other
     * code keeps the description and reports 0.
     */
    fun notifyLoadFailed(f: FullscreenAd, error: AdRequestError) {
        when(error.code) {
            2 -> {
                f.onAdFailedToLoad(error.description, 6)
            }
            3 -> {
                f.onAdFailedToLoad(2)
            }
            4 -> {
                f.onAdFailedToLoad(3)
            }
            else -> {
                f.onAdFailedToLoad(error.description, 0)
            }
        }
    }

    /**
     * Revenue is reported once per call: with revenueUSD from the raw JSON when that field is a
     * number, and otherwise with no amount. Null data, an empty raw string, a missing or
     * non-numeric field, or a JSON parse error (logged as a warning) all fall through to the call
     * with no amount.
     */
    fun reportRevenue(f: FullscreenAd, data: ImpressionData?) {
        if (data == null) return f.onAdRevenuePaid()

        try {
            if (data.rawData.isNotEmpty()) {
                JSONObject(data.rawData).apply {
                    val revenueUSD = optDouble("revenueUSD")
                    if (!revenueUSD.isNaN()) {
                        return f.onAdRevenuePaid(revenueUSD, 0)
                    }
                }
            }
        } catch (e: Throwable) {
            f.warning(e.toString())
        }

        f.onAdRevenuePaid()
    }
}
