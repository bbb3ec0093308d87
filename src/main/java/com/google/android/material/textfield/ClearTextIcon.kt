package com.google.android.material.textfield

import android.view.View

/** The clear-text end icon: shown while the field has text to clear. */
class c_2(private val endIcon: View) {
    fun t(show: Boolean) {
        endIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
