/*
 * Each tracker has its own calculator and rect, so trackers of one view never share results. Its
 * timer starts at Long.MIN_VALUE and not fired.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.graphics.Rect

/** Measures one view's exposure against its timer's minimum visibility and duration. */
class ExposureTracker(@JvmField val tag: String, @JvmField val timer: Timer) {
    @JvmField
    val calculator = ExposureCalculator()
    @JvmField
    val globalVisibleRect = Rect()

    class Timer(@JvmField val minimumVisibility: Int, @JvmField val minimumDuration: Long) {
        @JvmField
        var startTime = Long.MIN_VALUE
        @JvmField
        var fired = false
    }
}
