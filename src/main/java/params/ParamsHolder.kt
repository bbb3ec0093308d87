/*
 * Holds either a product list converted by the billing library or a view; each instance fills
 * whichever one its constructor or setter sets.
 */
package params

import android.view.View
import com.google.android.gms.internal.play_billing.zzco

/** The product details query's builder: keeps the products as the billing library's list. */
class ParamsHolder() {
    var productList: Any? = null

    /** Below API 30 the soft keyboard's controller: the view whose window it acts on. */
    var view: View? = null

    constructor(view: View) : this() {
        this.view = view
    }

    fun setProductList(products: List<Any?>) {
        // The list is passed to the billing library's internal conversion, and its result is kept
        // untyped.
        productList = zzco.zzk(products)
    }
}
