/*
 * Hand-written view binding: the constructor looks up each paywall view once by id. Every property
 * has a non-null type, so a missing id makes construction throw NullPointerException.
 */
package com.sdk.billinglibrary.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gardalio.headshot.R

/** The paywall's views (layout activity_billing). */
class ActivityBillingBinding(val root: View) {
    val close: View = root.findViewById(R.id.billing_close)
    val continueButton: View = root.findViewById(R.id.billing_continue)
    val primaryOption: View = root.findViewById(R.id.primary_option)
    val primaryPrice: TextView = root.findViewById(R.id.primary_price)
    val primaryPeriod: TextView = root.findViewById(R.id.primary_period)
    val primaryDetails: TextView = root.findViewById(R.id.primary_details)
    val secondaryOption: View = root.findViewById(R.id.secondary_option)
    val secondaryPrice: TextView = root.findViewById(R.id.secondary_price)
    val secondaryPeriod: TextView = root.findViewById(R.id.secondary_period)
    val secondaryDetails: TextView = root.findViewById(R.id.secondary_details)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityBillingBinding(inflater.inflate(R.layout.activity_billing, null))
    }
}
