package com.velvovik.adapters.exchange.rendering.views

/** An ad's view: g is told (k) when its expanded ad collapses. */
open class a_2(@JvmField val g: Collapse) {
    fun interface Collapse {
        fun k()
    }
}
