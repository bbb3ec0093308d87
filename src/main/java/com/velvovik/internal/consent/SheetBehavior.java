/*
 * Holds the sheet's layout numbers as public fields; the only derived value is the peek height
 * with the bottom gesture inset added.
 */
package com.velvovik.internal.consent;

import java.lang.ref.WeakReference;

/** The consent sheet's behaviour: its view, offsets and state. */
public class SheetBehavior {
    /** Whether the sheet fits to contents; its view; its state (4 collapsed). */
    public boolean fitToContents;
    public WeakReference<?> viewRef;
    public int state;
    /**
     * Inset at the top, gesture inset at the bottom, the offset when fitted to contents, parent
     * height and collapsed offset.
     */
    public int insetTop;
    public int gestureInsetBottom;
    public int fitToContentsOffset;
    public int parentHeight;
    public int collapsedOffset;
    /** The peek height the sheet takes. */
    public int peekHeight;

    /**
     * A peekHeight of 200 with a gestureInsetBottom of 48 gives 232.
     */
    public int calculatePeekHeight() {
        return peekHeight + gestureInsetBottom;
    }
}
