/*
 * Lays out two centred lines of different widths with a background span from the third character
 * to the end. It records the bounds of every path the drawer draws. It then checks that the last
 * path starts where the second line's text starts.
 */
package app.span.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import com.yandex.div.core.util.text.DivBackgroundSpan
import expression.ExpressionResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackgroundSpanDrawerTest {
    @Test
    fun aBackgroundOverCenteredLinesEndsUnderTheLastLinesText() {
        val text = SpannableString("a long first line of text\nend")
        val span = DivBackgroundSpan(null, 0xff00ff00.toInt())
        text.setSpan(span, 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val paint = TextPaint().apply { textSize = 20f }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 600)
            .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        val drawn = ArrayList<RectF>()
        // Overriding drawPath captures each background shape's bounds instead of drawing it.
        val canvas = object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) {
                drawn.add(RectF().also { path.computeBounds(it, true) })
            }
        }
        val drawer = BackgroundSpanDrawer(View(RuntimeEnvironment.getApplication()), object : ExpressionResolver {})
        drawer.spans.add(span)

        drawer.drawBackgroundSpans(canvas, text, layout)

        // This guards the test itself: if both lines started at the same place, the last check
        // could not tell them apart.
        assertNotEquals(layout.getLineLeft(0), layout.getLineLeft(1))
        // The expected left edge is the second line's left, cut to a whole number.
        assertEquals(layout.getLineLeft(1).toInt().toFloat(), drawn.last().left)
    }
}
