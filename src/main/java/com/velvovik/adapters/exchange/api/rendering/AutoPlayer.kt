/*
 * Base for playback driven by visibility. A subclass reacts in updateVisibility, keeps its
 * progress in state and starts playback through player.
 */
package com.velvovik.adapters.exchange.api.rendering

/** Plays a video once its view is seen; state 2 is ready, 3 playing. */
abstract class AutoPlayer(@JvmField val player: Player) {
    @JvmField
    var state = 0

    abstract fun updateVisibility(visible: Boolean)

    interface Player {
        fun play()
    }
}
