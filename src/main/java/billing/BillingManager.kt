/*
 * Shared by the billing callbacks. handlePurchases stores the subscription flag in the billing
 * preferences. launchBillingFlow keeps the caller's holder and then opens the purchase sheet for
 * one product offer. billingClient is created with a listener on this manager as soon as the
 * manager is constructed.
 */
package billing

import L7.q_2
import android.app.Activity
import app.billing.ui.BillingEventListener
import app.wrapper.DelegateHolder
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import com.android.billingclient.api.r_2
import kotlinx.coroutines.channels.Channel

/**
 * Holds the billing client, the subscriptions it fetched and the paywall waiting on a purchase.
 */
open class BillingManager {
    val billingClient: Any = b_2(BillingEventListener(this))
    val channel: Channel<Any?> = q_2(Channel.CONFLATED)
    val productDetails = ArrayList<ProductDetails>()
    var delegateHolder: DelegateHolder? = null

    /**
     * Records whether a purchased subscription is among the purchases; true when one is. A query
     * that no longer lists it takes the record back, so the lock returns.
     */
    fun handlePurchases(purchases: List<Purchase>): Boolean {
        // Any purchase in the PURCHASED state counts; pending ones do not, so a list of only
        // pending purchases stores "false".
        val subscribed = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The flag is stored as the text "true" or "false". r_2.a must be set before this runs,
        // because reading a lateinit early throws.
        r_2.a.edit().putString("subscribed", subscribed.toString()).apply()
        return subscribed
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        holder: DelegateHolder?
    ) {
        // Replaces any earlier holder, so only the latest paywall's holder is kept.
        delegateHolder = holder
        // The offer token picks which of the product's subscription offers the sheet sells.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
        (billingClient as b_2).launchBillingFlow(activity, params)
    }
}
