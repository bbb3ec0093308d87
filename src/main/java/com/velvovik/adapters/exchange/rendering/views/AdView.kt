/*
 * The collapse listener is fixed at construction, and the class is open for subclassing.
 */
package com.velvovik.adapters.exchange.rendering.views

/** An ad's view: its collapse listener is told when its expanded ad collapses. */
open class AdView(@JvmField val collapseListener: Collapse) {
    fun interface Collapse {
        fun onCollapse()
    }
}
