package com.velvovik.adapters.inmobi

import android.content.Context

/** Starts an InMobi ad request for a bidding unit. */
fun interface e_2 {
    fun b(context: Context, bidding: f_2)
}
