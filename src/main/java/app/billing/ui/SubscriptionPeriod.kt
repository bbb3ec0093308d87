package app.billing.ui

/** A billing period in its own units, as Play gives it (P1Y, P3D, ...). */
class SubscriptionPeriod(val years: Int, val months: Int, val weeks: Int, val days: Int)
