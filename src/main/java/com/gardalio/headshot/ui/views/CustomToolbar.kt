/*
 * Header row with a left icon, a right icon and an HTML title. The icons forward clicks to
 * onRateUsClicked and onSettingsClicked, and a click does nothing while the matching callback is
 * null.
 */
package com.gardalio.headshot.ui.views

import ui.binding.IconTextBinding
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat

class CustomToolbar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    val binding: IconTextBinding = IconTextBinding.inflate(LayoutInflater.from(context), this, true)

    var onRateUsClicked: (() -> Unit)? = null
    var onSettingsClicked: (() -> Unit)? = null

    init {
        binding.bindListeners()
    }

    private fun IconTextBinding.bindListeners() {
        iconLeft.setOnClickListener {
            onRateUsClicked?.invoke()
        }
        iconRight.setOnClickListener {
            onSettingsClicked?.invoke()
        }
    }

    fun setTitle(@StringRes titleId: Int) {
        // The string resource is parsed as compact HTML, so markup in it, such as bold tags, is
        // rendered rather than shown as text.
        binding.message.text = Html.fromHtml(context.getString(titleId), Html.FROM_HTML_MODE_COMPACT)
    }

}
