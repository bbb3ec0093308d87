/*
 * Wraps a view so callers can move focus into it. The result of the focus request is ignored.
 */
package com.google.android.material.timepicker

import android.view.View

/** A time input field; focus() moves the focus into it. */
class TimeInputField(private val field: View) {
    fun focus() {
        field.requestFocus()
    }
}
