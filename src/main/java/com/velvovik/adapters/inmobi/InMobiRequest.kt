/*
 * A single-method interface, so a Kotlin lambda can serve as the request.
 */
package com.velvovik.adapters.inmobi

import android.content.Context

/** Starts an InMobi ad request for a bidding unit. */
fun interface InMobiRequest {
    fun start(context: Context, bidding: InMobiBidding)
}
