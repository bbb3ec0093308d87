/*
 * Keeps the chosen colour as an HSV triple that both touch listeners write and update() reads.
 * update() retints the square, shows the new colour and places both cursors. Only the color setter
 * fills the old-colour swatch, so touches change the new swatch alone.
 */
package com.gardalio.headshot.ui.views.color_picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.ColorPickerViewBinding

/**
 * Picks a colour: the hue on the bar, saturation and brightness on the square. [color] is the
 * colour picked; setting it also shows it as the old colour beside the new one.
 */
@SuppressLint("ClickableViewAccessibility")
class ColorPicker(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: ColorPickerViewBinding = ColorPickerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val hsv = floatArrayOf(0f, 1f, 1f)

    var color: Int
        get() = Color.HSVToColor(hsv)
        set(value) {
            Color.colorToHSV(value, hsv)
            binding.oldColor.setBackgroundColor(value)
            update()
        }

    init {
        binding.hueBar.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }))
        // The top wraps to hue 0 through % 360, the middle gives 180 and the bottom gives 0.
        // Returning true keeps the drag's move events coming.
        binding.hueBar.setOnTouchListener { bar, event ->
            hsv[0] = 360f * (1f - (event.y / bar.height).coerceIn(0f, 1f)) % 360f
            update()
            true
        }
        // x gives saturation and inverted y gives brightness, so a touch at the centre sets both
        // to 0.5. Drags past the edges are clamped.
        binding.pickerSquare.setOnTouchListener { square, event ->
            hsv[1] = (event.x / square.width).coerceIn(0f, 1f)
            hsv[2] = 1f - (event.y / square.height).coerceIn(0f, 1f)
            update()
            true
        }
        // This runs before layout, so the cursor positions it computes use zero sizes.
        color = Color.RED
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The cursor offsets depend on view sizes, which are known only after layout, so they are
        // recomputed here.
        update()
    }

    private fun update() = binding.apply {
        pickerSquare.hue = hsv[0]
        newColor.setBackgroundColor(color)
        // Hue 180 puts the cursor half way down the bar. Subtracting half its height centres it on
        // that point.
        hueCursor.translationY = (1f - hsv[0] / 360f) * hueBar.height - hueCursor.height / 2f
        squareCursor.translationX = hsv[1] * pickerSquare.width - squareCursor.width / 2f
        squareCursor.translationY = (1f - hsv[2]) * pickerSquare.height - squareCursor.height / 2f
    }
}
