/*
 * Receives Play Billing callbacks for purchase updates, product detail queries and purchase
 * queries, and passes them to the shared BillingManager. A purchase update goes to
 * manager.handlePurchases. When that succeeds, or when the update fails for any reason other than
 * a user cancel, the delegate in manager.delegateHolder is treated as a BillingActivity: a toast
 * is shown, a_2.a_5 is invoked if set, and the activity finishes. Product details replace the
 * contents of manager.productDetails and can flag the subscription as NOT_SUPPORTED because of its
 * currency. After that, manager.channel receives M(Unit) on both the success and the failure path.
 * Purchase query results go through the same handlePurchases as purchase updates.
 */
package app.billing.ui

import L7.q_2
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.a_2
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.r_2
import com.sdk.billinglibrary.BillingActivity
import java.util.Locale

/**
 * Listener for purchase updates, product details responses and purchase query responses
 */
class BillingEventListener(val manager: BillingManager) :
    PurchasesUpdatedListener, ProductDetailsResponseListener,
    PurchasesResponseListener {
    /**
     * Try to handle purchases, then finish billing activity with a success or failure message
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Code 0 is BillingResponseCode.OK. An OK result that comes with a null purchase list
        // falls into the else branch and is reported as a failure.
        val responseCode = result.responseCode
        if (responseCode == 0 && purchases != null) {
            // If handlePurchases returns false, or there is no delegateHolder, nothing is shown
            // and the screen stays open.
            if (manager.handlePurchases(purchases)) {
                manager.delegateHolder?.let { holder ->
                    val billingActivity = holder.delegate as BillingActivity
                    Toast.makeText(
                        billingActivity.applicationContext,
                        2132017720,
                        Toast.LENGTH_LONG
                    ).show()
                    a_2.a_5?.invoke()
                    billingActivity.finish()
                }
            }
        } else {
            // Purchase flow was cancelled by the user
            if (responseCode == 1) return
            manager.delegateHolder?.let { holder ->
                val billingActivity = holder.delegate as BillingActivity
                Toast.makeText(billingActivity.applicationContext, 2132017721, Toast.LENGTH_LONG)
                    .show()
                a_2.a_5?.invoke()
                billingActivity.finish()
            }
        }
    }

    /**
     * Extract subscription info in one query and send a message back to suspension point
     */
    override fun onProductDetailsResponse(
        result: BillingResult, productDetailsList: List<ProductDetails>
    ) {
        val responseCode = result.responseCode
        if (responseCode == 0) {
            Log.d("MYTAG (Billing)", "Fetched ${productDetailsList.size} SUBS")
            // The list is cleared only on success, so repeated responses don't stack duplicates.
            // On failure the previous contents are kept.
            manager.productDetails.clear()
            products@ for (productDetails in productDetailsList.filterNotNull()) {
                // The product is added before its currency is checked, so a product that gets
                // flagged NOT_SUPPORTED still stays in productDetails.
                manager.productDetails.add(productDetails)
                val offerDetails = productDetails.subscriptionOfferDetails
                if (!offerDetails.isNullOrEmpty()) {
                    for (offerDetailsItem in offerDetails) {
                        val pricingPhases = offerDetailsItem.pricingPhases.pricingPhaseList
                        if (pricingPhases.isEmpty()) continue
                        for (pricingPhase in pricingPhases) {
                            // Locale.ROOT keeps the case mapping independent of the device
                            // language, so "eur" always becomes "EUR" before the lookup.
                            val id = pricingPhase.priceCurrencyCode.uppercase(Locale.ROOT)
                            // A price in a blocked currency marks the subscription as unsupported
                            if (BlockedCurrencies.codes.contains(id)) {
                                r_2.a.edit()
                                    ?.putString("subscribed", "NOT_SUPPORTED")
                                    ?.apply()
                                // The first blocked phase ends the checks for this product, so its
                                // remaining offers and phases are skipped and the flag is written
                                // once per product.
                                continue@products
                            }
                        }
                    }
                }
            }
        } else {
            Log.d("MYTAG (Billing)", "Failed to fetch ${productDetailsList.size} SUBS!")
        }
        (manager.channel as q_2).M(Unit)
    }

    /**
     * The return value of handlePurchases is ignored here. The acknowledgement log line prints on
     * any OK result, even when the list is empty.
     */
    override fun onQueryPurchasesResponse(
        result: BillingResult, list: List<Purchase>
    ) {
        val responseCode = result.responseCode
        if (responseCode == 0) {
            manager.handlePurchases(list)
            Log.d("MYTAG (Billing)", "Purchases are acknowledged!")
        } else {
            Log.d(
                "MYTAG (Billing)",
                "Failed to query purchases: $responseCode | ${result.debugMessage}"
            )
        }
    }
}
