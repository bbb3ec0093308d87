package androidx.viewpager.widget;

/** Marks a pager page source. */
public interface g_2 {
}
