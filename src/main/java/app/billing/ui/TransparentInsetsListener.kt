/*
 * Clears the view's background to transparent each time window insets are dispatched, and returns
 * the insets unchanged so they are not consumed.
 */
package app.billing.ui

import android.graphics.Color
import android.view.View
import android.view.WindowInsets

class TransparentInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setBackgroundColor(Color.TRANSPARENT)
        return insets
    }
}
