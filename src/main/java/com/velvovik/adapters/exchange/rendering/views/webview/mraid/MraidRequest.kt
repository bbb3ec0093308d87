package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.os.Handler

/** A queued MRAID request: a its steps, e the steps left, f run on b to start it. */
class MraidRequest(@JvmField val a: List<Any?>, @JvmField val b: Handler, @JvmField val f: Runnable) {
    @JvmField
    var e = 0
}
