/*
 * Paints the saturation and brightness plane of one hue. It multiplies a vertical white-to-black
 * gradient by a horizontal white-to-pure-hue gradient, and setting hue redraws it.
 */
package com.gardalio.headshot.ui.views.color_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** The colours of one hue: saturation grows to the right, brightness falls downwards. */
class PickerSquare(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    var hue = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The shaders are rebuilt on every draw because they depend on the current size and hue.
        val brightness = LinearGradient(0f, 0f, 0f, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
        val saturation = LinearGradient(0f, 0f, w, 0f, Color.WHITE, Color.HSVToColor(floatArrayOf(hue, 1f, 1f)), Shader.TileMode.CLAMP)
        // The product is white at top left, the pure hue at top right and black along the bottom.
        // The right edge's midpoint is the hue at half brightness, matching ColorPicker's x and y
        // mapping.
        paint.shader = ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY)
        canvas.drawRect(0f, 0f, w, h, paint)
    }
}
