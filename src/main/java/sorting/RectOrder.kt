/*
 * Sorts rects by area, largest first, so a 2×3 rect comes before a 1×4 rect.
 */
package sorting

import android.graphics.Rect
import java.util.Comparator

/** Orders rects; kind 5 puts the largest area first. */
class RectOrder(private val kind: Int) : Comparator<Rect> {
    override fun compare(a: Rect, b: Rect) = b.width() * b.height() - a.width() * a.height()
}
