/*
 * A one-element, immutable set of currency codes.
 */
package app.billing.ui

/** Currencies in which Play's billing for subscriptions is suspended. */
object BlockedCurrencies {
    val codes = setOf("RUB")
}
