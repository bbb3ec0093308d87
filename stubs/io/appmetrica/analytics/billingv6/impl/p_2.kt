// Stand-in for the AppMetrica analytics library's purchase-history listener.
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.PurchaseHistoryResponseListener

abstract class p_2 : PurchaseHistoryResponseListener
