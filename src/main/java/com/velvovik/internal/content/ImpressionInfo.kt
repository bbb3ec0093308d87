/*
 * Describes one shown ad for reporting: its type, network, identifiers, price accuracy and
 * revenue, with cpm derived back from revenue. The secondary constructors read these from a
 * FullscreenAd and turn its per-thousand cpm into a per-impression price. The primary constructor
 * computes revenue once, so a revenue of 0.002 reports a cpm of 2.0.
 */
package com.velvovik.internal.content

import ads.AdType
import ads.AdImpression
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.FullscreenAd

class ImpressionInfo : AdImpression {

    override val adType: AdType
    override val identifier: String
    override val priceAccuracy: Int
    override val network: String
    override val creativeIdentifier: String?
    val revenue: Double

    constructor(
        adType: AdType,
        network: String,
        identifier: String,
        creativeId: String?,
        accuracy: Int,
        price: Double
    ) {
        this.adType = adType
        this.identifier = identifier
        creativeIdentifier = creativeId
        priceAccuracy = accuracy

        // Price per impression, scaled by the analytics rate when that flag is set
        revenue = if (accuracy == 2) {
            0.0
        } else {
            val s = AdsServices.analytics
            // Rounded to 6 decimals, e.g. price 0.0025 with priceRate 0.8 gives 0.002.
            Math.rint(price * (if ((s.flags and 0x200) == 0x200) s.priceRate else 1f) * 1e6) / 1e6
        }

        // AdMob identifiers containing '/' are reported as DSPExchange
        this.network = if (network == "AdMob" && identifier.contains('/'))
            "DSPExchange" else network
    }

    /**
     * Agent cpm is per thousand, so cpm 2.5 gives price 0.0025.
     */
    constructor(agent: FullscreenAd) : this(agent, agent.cpm / 1000.0, agent.priceAccuracy)

    constructor(agent: FullscreenAd, price: Double, accuracy: Int) : this(
        agent.adType,
        agent.network,
        agent.identifier,
        agent.creativeIdentifier,
        accuracy,
        price
    )

    /**
     * Derived from the rounded, rate-scaled revenue, so it can differ from the agent's cpm.
     */
    override val cpm: Double
        get() = revenue * 1000.0

}
