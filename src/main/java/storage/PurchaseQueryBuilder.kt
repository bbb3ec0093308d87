/*
 * Collects the product type and then builds the billing library's purchase query from it.
 */
package storage

import com.android.billingclient.api.QueryPurchasesParams

/** The purchase query's builder, handing on to the billing library's. */
class PurchaseQueryBuilder {
    var productType: String? = null

    /**
     * Throws NullPointerException if productType was never set.
     */
    fun build(): QueryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType!!).build()
}
