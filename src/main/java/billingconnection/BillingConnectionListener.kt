package billingconnection

import billing.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

// TEMPORARY body until app/core/BillingHandler.kt joins the build: then this listener is
// `BillingClientStateListener by BillingHandler(HolderRecord(DeferredJob(), manager.billingClient))`,
// the billing setup that queries purchases and products.
class BillingConnectionListener(val manager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {}

    override fun onBillingServiceDisconnected() {}
}
