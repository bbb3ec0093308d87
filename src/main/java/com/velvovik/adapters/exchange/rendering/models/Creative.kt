/*
 * A base creative holds a nullable view; the HTML subclass adds nothing.
 */
package com.velvovik.adapters.exchange.rendering.models

/** An ad's creative and the view that shows it. */
open class Creative {
    @JvmField var view: com.velvovik.adapters.exchange.rendering.views.AdView? = null
}

/** An HTML creative. */
class HtmlCreative : Creative()
