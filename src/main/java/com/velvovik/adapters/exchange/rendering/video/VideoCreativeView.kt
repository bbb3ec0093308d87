package com.velvovik.adapters.exchange.rendering.video

import android.content.Context
import android.widget.FrameLayout

/** The video creative's view: its player position, o() stops playback, A tells its listener. */
abstract class VideoCreativeView(context: Context, @JvmField val A: Listener) : FrameLayout(context) {
    abstract val currentPosition: Long

    abstract fun o()

    fun interface Listener {
        fun v()
    }
}
