/*
 * Row around a seek bar with a value range, a label showing the formatted value, and an icon that
 * resets the bar to defaultValue. Nothing listens until bindListeners is called, which wires the
 * seek bar to this view and the icon to the reset. The label text comes from onTitleFormat when it
 * is set and returns non-null; otherwise it is the plain number. A touch-down is intercepted while
 * billingLocked is set.
 */
package com.gardalio.headshot.ui.views

import slider.SliderRange
import ui.binding.SeekBarRowBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.app.a_2
import androidx.appcompat.widget.LinearLayoutCompat
import com.gardalio.headshot.R

class CustomSlider(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs), SeekBar.OnSeekBarChangeListener {

    val binding: SeekBarRowBinding = SeekBarRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callbacks
     */
    var onValueChangedCallback: ((Int) -> Unit)? = null
    var onTitleFormat: ((Int) -> String?)? = null

    var billingLocked: Boolean = false
    var defaultValue: Int = 0

    var range: SliderRange
        get() = binding.seekBar.range
        set(value) {
            binding.seekBar.range = value
        }

    var value: Int
        get() = binding.seekBar.value
        set(value) {
            binding.seekBar.value = value
            val string = onTitleFormat?.invoke(value) ?: value.toString()
            binding.label.text = string
        }

    fun bindListeners() {
        binding.seekBar.setOnSeekBarChangeListener(this@CustomSlider)
        // A reset uses the same label formatting, then reports defaultValue as if the user had
        // chosen it.
        binding.icon.setOnClickListener {
            binding.seekBar.value = defaultValue
            binding.label.text = onTitleFormat?.invoke(defaultValue) ?: defaultValue.toString()
            onValueChangedCallback?.invoke(defaultValue)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (billingLocked && ev.action == MotionEvent.ACTION_DOWN) {
            return if (a_2.k()) {
                a_2.f0(context, null)
                true
            }
            else false
        }
        return false
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Do nothing lol
    }

    override fun onProgressChanged(seekbar: SeekBar?, progress: Int, isUserInput: Boolean) {
        val string = onTitleFormat?.invoke(progress) ?: progress.toString()
        binding.label.text = string
        // Changes made from code only refresh the label, and the callback hears only changes
        // flagged as user input.
        if (isUserInput) {
            onValueChangedCallback?.invoke(progress)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Fires once more with the settled value after a drag, so a listener sees the final value
        // repeated.
        onValueChangedCallback?.invoke(value)
    }

    fun setParamEnabled(enabled: Boolean) {
        setEnabled(enabled)
        if (!isInEditMode) {
            binding.apply {
                icon.isEnabled = enabled
                // Enabled icons get the selector tint, and disabled ones have the tint removed
                // entirely.
                icon.imageTintList = if (enabled) resources.getColorStateList(R.color.selector_binding_icons, null) else null
                seekBar.isEnabled = enabled
            }
        }
    }

}

/**
 * Writes the value text view, which is separate from the label that shows the number.
 */
fun CustomSlider.setSliderTitle(text: String) {
    binding.value.text = text
}
