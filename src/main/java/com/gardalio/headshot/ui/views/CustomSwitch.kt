/*
 * Row wrapping a toggle whose checked changes are forwarded to onSwitchCheckedCallback, and which
 * intercepts touches while billingLocked is set. The listener is attached in init, so it is in
 * place before any setSwitchChecked call.
 */
package com.gardalio.headshot.ui.views

import ui.binding.SwitchRowBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.a_2
import androidx.appcompat.widget.LinearLayoutCompat

class CustomSwitch(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    val binding: SwitchRowBinding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true)

    var onSwitchCheckedCallback: ((Boolean) -> Unit)? = null

    var billingLocked: Boolean = false

    init {
        binding.bindListeners()
    }

    private fun SwitchRowBinding.bindListeners() {
        toggle.setOnCheckedChangeListener { _, b ->
            onSwitchCheckedCallback?.invoke(b)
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

    fun setSwitchChecked(checked: Boolean) {
        if (!isInEditMode) {
            // Setting isChecked from code fires the checked listener when the state changes, so
            // the callback also runs for updates made from code. In the layout editor the toggle
            // is left alone.
            binding.toggle.isChecked = checked
        }
    }

}
