/*
 * Pairs a view and resolver with a type that BackgroundSpanDrawer switches on, and supplies static
 * helpers giving a line's vertical bounds with layout padding and added spacing removed.
 */
package app.span.draw

import android.text.Layout
import android.view.View
import expression.ExpressionResolver

class SpanRenderConfig(val view: View, val resolver: ExpressionResolver, val type: Int) {

    companion object {

        @JvmStatic
        fun getLineTopOffset(layout: Layout, lineIndex: Int): Int {
            val lineTop = layout.getLineTop(lineIndex)
            // Only the first line sits below the top padding, so only its top is shifted up.
            return if (lineIndex == 0) lineTop - layout.topPadding else lineTop
        }

        // Line bottom without the extra line spacing, except on the last line where the bottom padding is removed.
        @JvmStatic
        fun getLineBottomOffset(layout: Layout, lineIndex: Int): Int {
            var lineBottom = layout.getLineBottom(lineIndex)
            val isLastLine = lineIndex == layout.lineCount - 1
            var spacingAdd = layout.spacingAdd
            val spacingMultiplier = layout.spacingMultiplier

            if ((spacingAdd != 0.0f || spacingMultiplier != 1.0f) && !isLastLine) {
                if (spacingMultiplier.compareTo(1.0f) != 0) {
                    val lineHeight = (layout.getLineTop(lineIndex + 1) - layout.getLineTop(lineIndex)).toFloat()
                    // Recovers the spacing share of the line's height: with multiplier 1.5, add 0
                    // and a 30 px line, spacingAdd becomes 30 - 30 / 1.5 = 10.
                    spacingAdd = lineHeight - (lineHeight - spacingAdd) / spacingMultiplier
                }
                lineBottom = (lineBottom - spacingAdd).toInt()
            }

            return if (lineIndex == layout.lineCount - 1) lineBottom - layout.bottomPadding else lineBottom
        }
    }
}
