/*
 * Row view holding an icon and a label inflated into itself, with two extension functions that set
 * the icon drawable and the label text through the binding.
 */
package com.gardalio.headshot.ui.views

import ui.binding.ImageTextRowBinding
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat

class CustomSettingsButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {
    val binding = ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)
}

fun CustomSettingsButton.setButtonIcon(icon: Drawable) = binding.icon.setImageDrawable(icon)
fun CustomSettingsButton.setButtonText(text: String) = binding.label.setText(text)
