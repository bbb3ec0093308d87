/*
 * Shows or hides the end icon. GONE also frees the icon's space in the layout.
 */
package com.google.android.material.textfield

import android.view.View

/** The clear-text end icon: shown while the field has text to clear. */
class ClearTextIcon(private val endIcon: View) {
    fun setShown(show: Boolean) {
        endIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
