/*
 * Both fields start unset, as false and null, and callers write them directly.
 */
package com.velvovik.adapters.exchange.rendering.mraid

/** An MRAID ad's expanded state: whether it is expanded, and the dialog showing it. */
class MraidExpandState {
    @JvmField var isExpanded = false
    @JvmField var dialog: Any? = null
}
