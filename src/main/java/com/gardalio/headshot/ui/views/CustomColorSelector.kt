/*
 * Wraps a spinner of named colors whose last entry is an extra add item, and blocks touches while
 * billingLocked is set. Setting colors rebuilds the adapter, and selected goes straight to the
 * spinner's position. Selection events go to a ColorSpinnerListener built in init with this view
 * and the number 1.
 */
package com.gardalio.headshot.ui.views

import ui.binding.CustomColorSelectorBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ArrayAdapter
import androidx.appcompat.app.a_2
import androidx.appcompat.widget.LinearLayoutCompat
import com.gardalio.headshot.R

class CustomColorSelector(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    val binding = CustomColorSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    // Public
    var onColorSelected: ((Pair<Int, String>) -> Unit)? = null
    var onAddColor: (() -> Unit)? = null

    var billingLocked: Boolean = false

    /**
     * The getter always reads the spinner, so the backing field is only written and never read
     * back. Passing false to setSelection means the jump is not animated.
     */
    var selected: Int = 0
        get() = binding.spinner.selectedItemPosition
        set(value) {
            binding.spinner.setSelection(value, false)
            field = value
        }

    var colors: List<Pair<Int, String>> = listOf()
        set(value) {
            // Color names followed by an extra entry for adding a new color
            val items = value.map { it.second }.toMutableList().apply { add(resources.getString(R.string.add)) }
            binding.spinner.adapter = ArrayAdapter(context, R.layout.color_spinner_item, items).apply {
                setDropDownViewResource(R.layout.color_spinner_dropdown_item)
            }
            field = value
        }

    init {
        binding.spinner.onItemSelectedListener = ColorSpinnerListener(this, 1)
    }

    /**
     * Only a touch-down while billingLocked is checked. When a_2.k() returns true, a_2.f0 is
     * called with the context, and returning true keeps the gesture from the child views.
     */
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

}
