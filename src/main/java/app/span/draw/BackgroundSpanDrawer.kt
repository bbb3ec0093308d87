/*
 * Paints the backgrounds of DivBackgroundSpan entries under a text Layout. Each span's offsets
 * become lines and x positions, and a lazily built SpanRenderConfig selects the drawing: one
 * rectangle for a span on a single line, or a partial first line, full middle lines and a partial
 * last line. Every piece goes through the j method of a k1_2 built per span from the display
 * metrics, the span's b and c values, the canvas and the resolver.
 */
package app.span.draw

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.k1_2
import com.yandex.div.core.util.text.DivBackgroundSpan
import expression.ExpressionResolver

class BackgroundSpanDrawer(val view: View, val resolver: ExpressionResolver) {

    /**
     * Spans to draw; their offsets are looked up in the Spanned passed to drawBackgroundSpans, so
     * entries are expected to belong to that text.
     */
    val spans = ArrayList<DivBackgroundSpan>()

    /**
     * Created on first use and then reused for every span and every call; type 1 selects the
     * single-line branch below and type 0 the multi-line one.
     */
    val singleLineLazy = lazy { SpanRenderConfig(view, resolver, 1) }
    val multiLineLazy = lazy { SpanRenderConfig(view, resolver, 0) }

    fun drawBackgroundSpans(canvas: Canvas, spanned: Spanned, layout: Layout) {
        spans.forEach { span ->
            val spanStart = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)
            val startLine = layout.getLineForOffset(spanStart)
            val endLine = layout.getLineForOffset(spanEnd)
            val startX = layout.getPrimaryHorizontal(spanStart).toInt()
            val endX = layout.getPrimaryHorizontal(spanEnd).toInt()
            // Only this line check picks the config, so the when below is in effect a test of
            // startLine == endLine.
            val lazy = if (startLine == endLine) singleLineLazy else multiLineLazy
            val corners = span.b
            val stroke = span.c
            val renderConfig = lazy.value
            when (renderConfig.type) {
                0 -> {
                    val paragraphDirection = layout.getParagraphDirection(startLine)
                    // Despite the name, this is the trailing edge of the first line: getLineRight
                    // for left-to-right paragraphs and getLineLeft when the direction is -1, so
                    // the first piece runs from the span start to the line's end.
                    val startLineTop = if (paragraphDirection == -1) layout.getLineLeft(startLine) else layout.getLineRight(startLine)
                    val startLineTopInt = startLineTop.toInt()
                    val startLineBottom = SpanRenderConfig.getLineBottomOffset(layout, startLine)
                    val startLineBottomInt = startLineBottom
                    val startLineTopOffset = SpanRenderConfig.getLineTopOffset(layout, startLine)
                    val startLineTopOffsetInt = startLineTopOffset
                    val painter = k1_2(renderConfig.view.resources.displayMetrics, corners, stroke, canvas, renderConfig.resolver)
                    val floatX = startX.toFloat()
                    val floatY = startLineTopOffsetInt.toFloat()
                    val floatWidth = startLineTopInt.toFloat()
                    val floatHeight = startLineBottomInt.toFloat()
                    val radii = painter.h as FloatArray?
                    painter.j(FloatArray(8).apply {
                        if (radii != null) {
                            this[0] = radii[0]
                            this[1] = radii[1]
                            set(2, 0f)
                            set(3, 0f)
                            set(4, 0f)
                            set(5, 0f)
                            this[6] = radii[6]
                            this[7] = radii[7]
                        }
                    }, floatX, floatY, floatWidth, floatHeight)

                    for (line in (startLine + 1) until endLine) {
                        val lineTopOffset = SpanRenderConfig.getLineTopOffset(layout, line)
                        val lineTopInt = lineTopOffset
                        val lineBottomOffset = SpanRenderConfig.getLineBottomOffset(layout, line)
                        val lineBottomInt = lineBottomOffset
                        val lineLeftInt = layout.getLineLeft(line).toInt()
                        val lineRightInt = layout.getLineRight(line).toInt()
                        painter.j(FloatArray(8), lineLeftInt.toFloat(), lineTopInt.toFloat(), lineRightInt.toFloat(), lineBottomInt.toFloat())
                    }

                    // Leading edge of the last line, mirrored the same way, so the last piece runs
                    // from the line start to the span end.
                    val endLineLeft = if (paragraphDirection == -1) layout.getLineRight(endLine) else layout.getLineLeft(endLine)
                    val endLineLeftInt = endLineLeft.toInt()
                    val endLineBottomOffset = SpanRenderConfig.getLineBottomOffset(layout, endLine)
                    val endLineBottomInt = endLineBottomOffset
                    val endLineTopOffset = SpanRenderConfig.getLineTopOffset(layout, endLine)
                    val endLineTopInt = endLineTopOffset
                    val floatEndLineLeft = endLineLeftInt.toFloat()
                    val floatEndLineTop = endLineTopInt.toFloat()
                    val floatEndX = endX.toFloat()
                    val floatEndLineBottom = endLineBottomInt.toFloat()
                    // The last piece takes the complementary entries 2 to 5, zeroing 0, 1, 6 and
                    // 7.
                    painter.j(FloatArray(8).apply {
                        if (radii != null) {
                            this[2] = radii[2]
                            this[3] = radii[3]
                            this[4] = radii[4]
                            this[5] = radii[5]
                            this[0] = 0f
                            this[1] = 0f
                            set(6, 0f)
                            set(7, 0f)
                        }
                    }, floatEndLineLeft, floatEndLineTop, floatEndX, floatEndLineBottom)
                }
                else -> {
                    val lineTopOffset = SpanRenderConfig.getLineTopOffset(layout, startLine)
                    val lineTopOffsetInt = lineTopOffset
                    val lineBottomOffset = SpanRenderConfig.getLineBottomOffset(layout, startLine)
                    val lineBottomOffsetInt = lineBottomOffset
                    // Ordering the two x values covers right-to-left text, where the end lies left
                    // of the start: startX 120 and endX 40 give a rectangle from 40 to 120.
                    val minX = Math.min(startX, endX)
                    val maxX = Math.max(startX, endX)
                    val painter = k1_2(renderConfig.view.resources.displayMetrics, corners, stroke, canvas, renderConfig.resolver)
                    val floatMinX = minX.toFloat()
                    val floatLineTop = lineTopOffsetInt.toFloat()
                    val floatMaxX = maxX.toFloat()
                    val floatLineBottom = lineBottomOffsetInt.toFloat()
                    painter.j(painter.h as FloatArray?, floatMinX, floatLineTop, floatMaxX, floatLineBottom)
                }
            }
        }
    }
}
