package com.google.android.material.timepicker

import android.view.View

/** A time input field; f() moves the focus into it. */
class e_2(private val field: View) {
    fun f() {
        field.requestFocus()
    }
}
