package com.velvovik.internal.consent;

import java.lang.ref.WeakReference;

/** The consent sheet's behaviour: its view, offsets and state. */
public class SheetBehavior {
    /** Whether the sheet fits to contents; its view; its state (4 collapsed). */
    public boolean a;
    public WeakReference<?> A;
    public int s;
    /** Inset at the top, gesture inset at the bottom, peek, parent height and collapsed offset. */
    public int i;
    public int g;
    public int l;
    public int z;
    public int o;
    /** The peek height the sheet takes. */
    public int peekHeight;

    public int a() {
        return peekHeight + g;
    }
}
