/*
 * Implementers take a divider colour and whether the divider is horizontal.
 */
package views;

/** A view with a divider line. */
public interface DividerView {
    void setDividerColor(int color);

    void setHorizontal(boolean horizontal);
}
