package app.billing.ui

import android.content.res.Resources
import android.util.Base64
import androidx.appcompat.app.a_2
import com.android.billingclient.api.ProductDetails
import com.velvovik.internal.services.Session
import org.json.JSONObject
import util.ConfigCache
import util.ErrorLogger
import java.util.Locale

/**
 * Wraps either one subscription offer from the billing library or one auction bid, and the fields
 * change meaning with the constructor used.
 */
class PurchaseOffer {

    /**
     * Holds Resources when built from subscription details, otherwise the JSONObject passed in
     * (possibly null).
     */
    var source: Any? = null
    var code: String? = "USD"
    /**
     * Holds the free trial's parsed period for subscriptions, or the bid id string for bids.
     */
    var detail: Any? = null
    var amount = 0.0
    /**
     * Holds the paid phase's parsed billing period, or the string passed to the six-argument
     * constructor.
     */
    var period: Any? = null

    /**
     * Walks every pricing phase; if several paid phases exist, the last one's price, currency and
     * period win.
     */
    constructor(details: ProductDetails.SubscriptionOfferDetails) {
        val resources = a_2.b.resources
        source = resources

        // A free phase holds the trial period, a paid one the price and billing period
        for (pricing in details.pricingPhases.pricingPhaseList) {
            val serviceLevel = pricing.billingPeriod
            val price = pricing.priceAmountMicros
            if (price == 0L) {
                detail = ErrorLogger.parsePeriod(serviceLevel)
                continue
            }

            val currency = pricing.priceCurrencyCode
            // Micros become units, so 4990000 micros gives 4.99.
            amount = price / 1000000.0
            code = currency
            period = ErrorLogger.parsePeriod(serviceLevel)
        }
    }

    /**
     * Delegates with a null source and an empty code, so the id lands in detail and extra lands in
     * period.
     */
    constructor(
        id: String = "",
        currency: String = "",
        price: Double,
        extra: String?
    ) : this(null, "", id, currency, price, extra)

    /**
     * Builds a bid holding only a price, with empty id and currency.
     */
    constructor(price: Double) : this(null, "", "", "", price, "Not used")

    constructor(
        source: JSONObject?,
        code: String?,
        bidId: String,
        currency: String,
        amount: Double,
        period: String?
    ) {
        this.source = source
        this.code = code
        this.detail = bidId
        this.amount = amount
        this.period = period
    }

    fun fillMacros(
        key: String,
        price: Double,
        minToWin: Double,
        lossReason: Int
    ): String? {
        // Needs source to be a JSONObject or null; null yields null.
        val cpm = source as JSONObject? ?: return null
        // remove consumes the template, so a second call with the same key finds nothing and
        // returns null.
        var template = cpm.remove(key)?.toString() ?: return null

        if (template.isEmpty()) {
            return null
        }

        // Prices below 0.00001 count as absent and become an empty string.
        val formatted = if (price < 0.00001) "" else Session.formatForPrice.format(price)
        template = template.replace("\${AUCTION_LOSS}", lossReason.toString())
        template = template.replace("\${AUCTION_ID}", cpm.optString("impid"))
        template = template.replace("\${AUCTION_BID_ID}", detail as String)
        template = template.replace("\${AUCTION_SEAT_ID}", code.toString())
        template = template.replace("\${AUCTION_AD_ID}", cpm.optString("adid"))
        template = template.replace("\${AUCTION_IMP_ID}", cpm.optString("id"))
        // The currency macro is always the literal USD, whatever code holds.
        template = template.replace("\${AUCTION_CURRENCY}", "USD")
        template = template.replace("\${AUCTION_PRICE}", formatted)
        template = template.replace(
            "\${AUCTION_PRICE:B64}",
            if (formatted.isEmpty()) {
                ""
            } else {
                // Flag 2 is Base64.NO_WRAP, keeping the encoded price on one line inside the URL
                // template.
                Base64.encodeToString(
                    formatted.toByteArray(Charsets.UTF_8),
                    2
                )
            }
        )
        template = template.replace(
            "\${AUCTION_MIN_TO_WIN}",
            if (minToWin < 0.00001) "" else Session.formatForPrice.format(minToWin)
        )
        // The ratio is minToWin over this bid's amount, so 1.5 over 3.0 gives 0.5; an amount below
        // 0.00001 yields 1 to avoid dividing by zero.
        template = template.replace(
            "\${AUCTION_MBR}",
            if (amount < 0.00001) {
                "1"
            } else {
                Session.formatForPrice.format(minToWin / amount)
            }
        )
        return template
    }

    fun formatPrice(): String {
        // Joins the currency code and the amount formatted by ConfigCache, for example USD
        // followed by 4.99.
        return "$code ${ConfigCache.formatAmount(amount)}"
    }

    fun getDurationLabel(): String {
        val res = source as Resources
        // A missing trial period still yields the days plural string with a count of zero.
        val duration = detail as SubscriptionPeriod? ?: return res.getQuantityString(2131886080, 0, 0)
        // The largest non-zero unit wins; days are used only when years, months and weeks are all
        // zero.
        if (duration.years > 0) return res.getQuantityString(2131886087, duration.years, duration.years)
        if (duration.months > 0) return res.getQuantityString(2131886084, duration.months, duration.months)
        if (duration.weeks > 0) return res.getQuantityString(2131886086, duration.weeks, duration.weeks)
        if (duration.days > 0) return res.getQuantityString(2131886080, duration.days, duration.days)
        return ""
    }

    fun getPeriodLabel(): String {
        // An offer with no paid period returns an empty label instead of touching resources.
        val subscription = period as SubscriptionPeriod? ?: return ""
        val res = source as Resources
        if (subscription.years > 0) {
            return res.getQuantityString(2131886087, subscription.years, subscription.years)
        }
        if (subscription.months > 0) {
            return res.getQuantityString(2131886084, subscription.months, subscription.months)
        }
        if (subscription.weeks > 0) {
            return res.getQuantityString(2131886086, subscription.weeks, subscription.weeks)
        }
        if (subscription.days > 0) {
            return res.getQuantityString(2131886080, subscription.days, subscription.days)
        }
        return ""
    }

    fun getPeriodUnit(): String {
        // Checks units in the same order as getPeriodLabel, so both describe the same unit.
        val subscription = period as SubscriptionPeriod? ?: return ""
        val res = source as Resources
        if (subscription.years > 0) {
            return res.getString(2132017612).lowercase(Locale.getDefault())
        }
        if (subscription.months > 0) {
            return res.getString(2132017913).lowercase(Locale.getDefault())
        }
        if (subscription.weeks > 0) {
            return res.getString(2132017612).lowercase(Locale.getDefault())
        }
        if (subscription.days > 0) {
            return res.getString(2132017913).lowercase(Locale.getDefault())
        }
        return ""
    }

    // Years and weeks give a monthly price, months and days a weekly one
    fun getPricePerMonth(): String {
        val subscription = period as SubscriptionPeriod? ?: return ""
        var monthlyPrice = 0.0
        when {
            // A yearly 59.99 gives 59.99 / 12, about 5.00; a one-month 9.99 gives 9.99 / 4.35,
            // about 2.30.
            subscription.years > 0 -> monthlyPrice = amount / (subscription.years * 12)
            subscription.months > 0 -> monthlyPrice = amount / (subscription.months * 4.35)
            // A one-week 2.99 gives 2.99 * 4.35, about 13.01; a three-day 1.50 gives 1.50 * 7 / 3
            // = 3.50.
            subscription.weeks > 0 -> monthlyPrice = amount * 4.35 / subscription.weeks
            subscription.days > 0 -> monthlyPrice = amount * 7 / subscription.days
        }
        // Zero, negative and NaN results all return an empty string.
        if (!(monthlyPrice > 0.0)) {
            return ""
        }
        return "$code ${ConfigCache.formatAmount(monthlyPrice)}"
    }
}
