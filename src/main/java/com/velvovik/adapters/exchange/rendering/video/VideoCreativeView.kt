/*
 * An abstract frame layout for a video player: subclasses supply the position and the way playback
 * stops, and they report interruptions through the listener given at construction.
 */
package com.velvovik.adapters.exchange.rendering.video

import android.content.Context
import android.widget.FrameLayout

/** The video creative's view: its player position; stopPlayback() stops playback, listener is told. */
abstract class VideoCreativeView(context: Context, @JvmField val listener: Listener) : FrameLayout(context) {
    abstract val currentPosition: Long

    abstract fun stopPlayback()

    fun interface Listener {
        fun onVideoInterrupted()
    }
}
