package params

import com.google.android.gms.internal.play_billing.zzco

/** The product details query's builder: keeps the products as the billing library's list. */
class ParamsHolder {
    var productList: Any? = null

    fun setProductList(products: List<Any?>) {
        productList = zzco.zzk(products)
    }
}
