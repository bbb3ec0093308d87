/*
 * Brings up the soft keyboard for the view when run; a null InputMethodManager means nothing
 * happens.
 */
package com.velvovik.internal.integration

import android.view.View
import android.view.inputmethod.InputMethodManager

/** An action on a view, posted to run after the view's pending work; kind 1 shows the keyboard for it. */
class DelayedViewAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, 0)
    }
}
