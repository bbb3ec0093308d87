/*
 * Three pager callbacks, each given a page index; scrolling also passes an offset.
 */
package androidx.appcompat.widget;

/** Told as a pager's page scrolls (page, offset), settles (page) and is selected (page). */
public interface a0_2 {
    void e(int page, float offset);

    void d(int page);

    void g(int page);
}
