/*
 * player is a nullable var, so callers can drop it after calling release, while listener stays
 * fixed.
 */
package com.velvovik.adapters.exchange.rendering.video

/** Tells a video's events to its listener; holds the player until the impression. */
class VideoTracker(@JvmField val listener: Listener, @JvmField var player: Player?) {
    fun interface Listener {
        fun onEvent(event: VideoEvent)
    }

    fun interface Player {
        fun release()
    }
}
