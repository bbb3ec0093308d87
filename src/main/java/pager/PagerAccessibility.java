/*
 * Holds the pager it serves, typed only as Object and set once at construction.
 */
package pager;

/** Accessibility actions of a pager. */
public class PagerAccessibility {
    public final Object pager;

    public PagerAccessibility(Object pager) {
        this.pager = pager;
    }
}
