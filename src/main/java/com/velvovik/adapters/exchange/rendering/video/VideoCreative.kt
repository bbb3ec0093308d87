package com.velvovik.adapters.exchange.rendering.video

/** A VAST video creative: c its real duration, h the preferred maximum (-1 none), a the last position, in ms. */
class VideoCreative(@JvmField val c: Long, @JvmField val h: Long) {
    @JvmField
    var a = 0L
}
