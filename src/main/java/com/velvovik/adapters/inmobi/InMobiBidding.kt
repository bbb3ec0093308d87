/*
 * fail passes the message straight to the error callback given at construction.
 */
package com.velvovik.adapters.inmobi

/** An InMobi bid: request starts it, fail reports the error that ended it. */
class InMobiBidding(@JvmField val request: Any, private val onError: (String) -> Unit) {
    fun fail(message: String) = onError(message)
}
