package billingconnection

import app.core.BillingHandler
import async.DeferredJob
import billing.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import support.HolderRecord

/** The billing setup: once the client is connected, it queries the purchases and the subscriptions. */
class BillingConnectionListener(val manager: BillingManager) :
    BillingClientStateListener by BillingHandler(HolderRecord(DeferredJob(), manager.billingClient))
