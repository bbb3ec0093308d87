/*
 * lastPosition starts at 0 and is the only field that can change after construction.
 */
package com.velvovik.adapters.exchange.rendering.video

/** A VAST video creative: its real duration, the preferred maximum (-1 none) and the last position, in ms. */
class VideoCreative(@JvmField val realDuration: Long, @JvmField val preferredMaxDuration: Long) {
    @JvmField
    var lastPosition = 0L
}
