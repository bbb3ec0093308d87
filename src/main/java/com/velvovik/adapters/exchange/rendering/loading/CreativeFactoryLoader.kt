/*
 * Holds a creative load's numeric state and the listener told of failures. state is a plain public
 * field.
 */
package com.velvovik.adapters.exchange.rendering.loading

import com.velvovik.adapters.exchange.api.exceptions.AdException

/** Loads one creative; state 3 is loaded, 4 timed out. The listener hears a failure. */
class CreativeFactoryLoader(@JvmField val listener: Listener) {
    @JvmField
    var state = 0

    fun interface Listener {
        fun onFailure(error: AdException)
    }
}
