package com.velvovik.adapters.inmobi

/** An InMobi bid: q starts its request, n reports the error that ended it. */
class f_2(@JvmField val q: Any, private val onError: (String) -> Unit) {
    fun n(message: String) = onError(message)
}
