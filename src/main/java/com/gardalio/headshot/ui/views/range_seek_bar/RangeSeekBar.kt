/*
 * Maps seek-bar progress steps onto a value range: progress p stands for min + p * step. This
 * holds both for the value property and for what a set listener receives.
 */
package com.gardalio.headshot.ui.views.range_seek_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import slider.SliderRange

/** A seek bar over a [SliderRange]: its positions are the range's steps, its listener gets values. */
class RangeSeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs) {

    var range: SliderRange = SliderRange(0, 100, 1)
        set(value) {
            field = value
            // Range 10..50 with step 5 gives max 8, and a step of 0 throws ArithmeticException.
            // Progress is kept as it is, so value shifts with the new range. The initializer does
            // not run this setter.
            max = (value.max - value.min) / value.step
        }

    var value: Int
        get() = range.min + progress * range.step
        set(value) {
            // Division rounds toward zero: with the range above, 27 gives progress 3, which reads
            // back as 25.
            progress = (value - range.min) / range.step
        }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        // A null listener is passed on as null.
        super.setOnSeekBarChangeListener(listener?.let {
            object : OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                    it.onProgressChanged(seekBar, range.min + progress * range.step, fromUser)

                override fun onStartTrackingTouch(seekBar: SeekBar?) = it.onStartTrackingTouch(seekBar)

                override fun onStopTrackingTouch(seekBar: SeekBar?) = it.onStopTrackingTouch(seekBar)
            }
        })
    }
}
