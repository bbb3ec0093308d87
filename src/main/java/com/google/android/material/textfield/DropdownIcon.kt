package com.google.android.material.textfield

import android.widget.AutoCompleteTextView
import android.widget.Checkable

/** The dropdown end icon: checked while the dropdown shows; m keeps the last state. */
class h_2(@JvmField val h: AutoCompleteTextView, private val endIcon: Checkable) {
    @JvmField
    var m = false

    fun t(checked: Boolean) {
        endIcon.isChecked = checked
    }
}
