package com.velvovik.adapters.exchange.rendering.models

/** An ad's creative: d is the view that shows it. */
open class a_2 {
    @JvmField var d: com.velvovik.adapters.exchange.rendering.views.a_2? = null
}

/** An HTML creative. */
class e_2 : a_2()
