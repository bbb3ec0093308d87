// Stand-in for the Play billing client (obfuscated name b_2). The Play billing service is not here:
// setup answers OK, purchase queries answer no purchases, product queries answer from the small
// product list below, and a purchase flow never completes a purchase.
package com.android.billingclient.api

import android.app.Activity
import app.core.BillingHandler
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd

class b_2(listener: PurchasesUpdatedListener) {
    /** Keeps the purchases listener, as the client's broadcast manager does. */
    class BroadcastManager(@JvmField var c: Any?)

    @JvmField
    val e = BroadcastManager(listener)

    /** Whether the service supports subscriptions. */
    @JvmField
    var j = true

    private var ready = false

    fun b(): Boolean = ready

    /**
     * Calls back before returning, whereas Play Billing answers only once its service connects.
     */
    fun e(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(G.j)
    }

    fun d(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // Answers before returning, whereas Play Billing queries asynchronously.
        listener.onQueryPurchasesResponse(G.j, emptyList())
    }

    /** Answers the details of the asked products that the list below offers. */
    fun c(params: BillingHandler, listener: ProductDetailsResponseListener) {
        val asked = (params.target as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
        val details = PRODUCTS.map { ProductDetails(it) }.filter { it.productId in asked }
        // Also answers before returning, unlike Play Billing.
        listener.onProductDetailsResponse(G.j, details)
    }

    /** The service's purchase screen is not here: the flow ends unpaid. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Reports before launchBillingFlow returns, whereas Play Billing reports after the user
        // leaves its purchase screen.
        val result = zzcj.zzc
        (e.c as PurchasesUpdatedListener).onPurchasesUpdated(result, null)
        return result
    }

    // The client's usage logging: nothing is sent anywhere.
    fun w(reason: Int, operation: Int, result: BillingResult) {}

    fun y(operation: Int) {}

    fun m(payload: zzjz?) {}

    fun n(payload: zzkd?) {}

    companion object {
        /** The subscriptions the stand-in's store offers, in the service's JSON form. */
        val PRODUCTS = listOf(
            """{"productId":"trial_subscription","type":"subs","title":"Premium (trial)","name":"Premium",
               "description":"Weekly premium with a free trial","subscriptionOfferDetails":[
               {"basePlanId":"weekly","offerId":"trial","offerIdToken":"trial_subscription-weekly-trial","offerTags":[],
                "pricingPhases":[
                 {"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"Free","billingPeriod":"P3D","recurrenceMode":2,"billingCycleCount":1},
                 {"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":0}]}]}""",
            """{"productId":"premium_subscription","type":"subs","title":"Premium","name":"Premium",
               "description":"Yearly premium","subscriptionOfferDetails":[
               {"basePlanId":"yearly","offerIdToken":"premium_subscription-yearly","offerTags":[],
                "pricingPhases":[
                 {"priceAmountMicros":29990000,"priceCurrencyCode":"USD","formattedPrice":"$29.99","billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        )
    }
}
