/*
 * Turns a spinner selection into a call on the CustomColorSelector passed as owner. A position
 * inside its colors list reports that colour, and any later position asks for a new one.
 */
package com.gardalio.headshot.ui.views

import android.view.View
import android.widget.AdapterView

/** Item-selected listener of kind 1, a colour selector's spinner: a colour reports it, the last entry adds one. */
class ColorSpinnerListener(private val owner: Any, private val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast throws ClassCastException unless owner is a CustomColorSelector. With three
        // colours, positions 0 to 2 report them and position 3 calls onAddColor.
        val selector = owner as CustomColorSelector
        if (position < selector.colors.size) selector.onColorSelected?.invoke(selector.colors[position])
        else selector.onAddColor?.invoke()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
