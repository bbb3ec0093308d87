/*
 * Both answers go to a fresh BillingEventListener built on a_2.c. Only the product-details answer
 * completes the record's DeferredJob, so the setup waiting on it ends once the subscriptions are
 * answered, whatever the result code.
 */
package billing

import androidx.appcompat.app.a_2
import app.billing.ui.BillingEventListener
import async.DeferredJob
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import support.HolderRecord

/**
 * Answers of the queries the billing setup makes: handed on to the manager's listener; the
 * products' answer ends the setup held in the record.
 */
class BillingResponseListener(val record: HolderRecord) : PurchasesResponseListener,
    ProductDetailsResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        // This answer leaves the DeferredJob open; the wait ends only with the product answer.
        BillingEventListener(a_2.c).onQueryPurchasesResponse(result, list)
    }

    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // The job is completed after the answer is handed on, even on a failed result, so the wait
        // never outlasts the answer.
        BillingEventListener(a_2.c).onProductDetailsResponse(result, list)
        (record.element as DeferredJob).complete(Unit)
    }
}
