/*
 * Works out how much of a view shows on screen. visitParent clips visibleRect at each level up to
 * the root and gathers the sibling rects drawn over it into obstructions. removeRect subtracts one
 * rect from a list of rects. These fields keep their contents between calls.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** Works out how much of a view shows: its visible rect and the sibling views over it. */
class ExposureCalculator {
    @JvmField
    var viewRef: WeakReference<View>? = null
    @JvmField
    var visibleRect = Rect()
    @JvmField
    val obstructions = ArrayList<Rect>()

    /**
     * Walks up from the child: clips the visible rect to each parent and collects the later
     * drawn, shown siblings that overlap it. False when a parent hides the view.
     */
    fun visitParent(parent: ViewGroup?, child: View): Boolean {
        // Reaching a parent that is no ViewGroup means no ancestor hides the view.
        if (parent == null) return true
        if (!parent.isShown || parent.alpha == 0f) return false
        val offset = Rect()
        // visibleRect goes in in the child's coordinates and comes out clipped in the parent's;
        // false means none of it is left. Before the first call it must hold the view's own
        // bounds.
        if (!parent.getChildVisibleRect(child, visibleRect, null)) return false
        // Only later children draw over the child, so only they are checked.
        for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
            val sibling = parent.getChildAt(i)
            if (sibling.visibility != View.VISIBLE || sibling.alpha == 0f) continue
            sibling.getHitRect(offset)
            // offset is reused on every pass, so a copy is stored.
            if (Rect.intersects(offset, visibleRect)) obstructions.add(Rect(offset))
        }
        return visitParent(parent.parent as? ViewGroup, parent)
    }

    companion object {
        /**
         * Cuts cut out of each rect in from, adding the pieces left to into; from index start on.
         */
        @JvmStatic
        fun removeRect(cut: Rect, from: List<Rect>, into: MutableList<Rect>, start: Int) {
            // Entries before start are skipped, and they are not copied into into.
            for (i in start until from.size) {
                val rect = from[i]
                // Rects that only share an edge count as apart and are kept whole.
                if (!Rect.intersects(cut, rect)) {
                    into.add(rect)
                    continue
                }
                // The pieces are full-width bands above and below the cut, then left and right
                // bands between them. Rect (0,0,100,100) minus (20,30,60,70) gives (0,0,100,30),
                // (0,70,100,100), (0,30,20,70) and (60,30,100,70).
                if (cut.top > rect.top) into.add(Rect(rect.left, rect.top, rect.right, cut.top))
                if (cut.bottom < rect.bottom) into.add(Rect(rect.left, cut.bottom, rect.right, rect.bottom))
                val top = maxOf(cut.top, rect.top)
                val bottom = minOf(cut.bottom, rect.bottom)
                if (cut.left > rect.left) into.add(Rect(rect.left, top, cut.left, bottom))
                if (cut.right < rect.right) into.add(Rect(cut.right, top, rect.right, bottom))
            }
        }
    }
}
