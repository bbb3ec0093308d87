package com.velvovik.adapters.exchange.rendering.views

/** An ad's view: g is told (k) when its expanded ad collapses. */
open class AdView(@JvmField val g: Collapse) {
    fun interface Collapse {
        fun k()
    }
}
