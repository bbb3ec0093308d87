/*
 * When a stroke width is set, draws the text twice per frame: first as an outline in strokeColor,
 * then filled in the real text color. setTextColor between the passes would request a redraw, so
 * drawingStroke turns invalidate into a no-op for that span.
 */
package com.gardalio.headshot.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** Text view that draws an outline in [strokeColor] around its text. */
class CustomStrokedTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var strokeWidth = 0f
    var strokeColor = 0

    private var drawingStroke = false

    fun setStrokeWidth(sw: Float) {
        // Converts from sp to pixels and adds 0.5, so a width of 2 at scaled density 3 gives 6.5.
        strokeWidth = sw * context.resources.displayMetrics.scaledDensity + 0.5f
    }

    // Text color changes while drawing the stroke must not trigger another redraw
    override fun invalidate() {
        if (drawingStroke) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            val paint = this.paint

            // The color is saved before it is swapped out so that the fill pass can restore it.
            val textColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)

            setTextColor(textColor)
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)

            drawingStroke = false
        } else {
            super.onDraw(canvas)
        }
    }

}
