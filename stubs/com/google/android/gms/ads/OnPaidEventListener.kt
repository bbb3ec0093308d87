// Stand-in for the Google Mobile Ads SDK's paid event listener.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    /**
     * Takes bare micros, whereas Google's listener gets an AdValue.
     */
    fun onPaidEvent(valueMicros: Long)
}
