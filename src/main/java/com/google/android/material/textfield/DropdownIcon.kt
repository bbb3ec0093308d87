/*
 * Wraps a dropdown's text view and its checkable end icon. setChecked changes only the icon, so
 * callers must keep popupShown in step themselves.
 */
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView
import android.widget.Checkable

/** The dropdown end icon: checked while the dropdown shows; popupShown keeps the last state. */
class DropdownIcon(@JvmField val textView: AutoCompleteTextView, private val endIcon: Checkable) {
    @JvmField
    var popupShown = false

    fun setChecked(checked: Boolean) {
        endIcon.isChecked = checked
    }
}
