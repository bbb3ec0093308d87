package com.velvovik.adapters.exchange.rendering.models

/** An ad's creative: d is the view that shows it. */
open class Creative {
    @JvmField var d: com.velvovik.adapters.exchange.rendering.views.AdView? = null
}

/** An HTML creative. */
class HtmlCreative : Creative()
