package appsupport

import billing.BillingManager

/** App.kt's name for the billing manager; kind 3 is the billing role. */
class SupportHelper(kind: Int) : BillingManager()
