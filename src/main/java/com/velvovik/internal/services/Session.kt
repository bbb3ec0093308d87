/*
 * US symbols keep the separator a dot on every device; extra digits are rounded, e.g. 1.234567
 * gives 1.23457.
 */
package com.velvovik.internal.services

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Session {
    /** Prices in auction macros: a dot, at most five decimals, e.g. 1.5 or 0.00012. */
    @JvmField
    val formatForPrice = DecimalFormat("0.#####", DecimalFormatSymbols(Locale.US))
}
