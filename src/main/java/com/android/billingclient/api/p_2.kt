/*
 * a() builds a product entry from id b and type c, so set both before calling it.
 */
package com.android.billingclient.api

/** The library's QueryProductDetailsParams.Product builder under its obfuscated name. */
class p_2(kind: Int) {
    var b: String = ""
    var c: String = ""

    fun a(): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder().setProductId(b).setProductType(c).build()
}
