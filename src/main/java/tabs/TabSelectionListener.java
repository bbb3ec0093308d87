/*
 * Callbacks for a tab becoming selected, or being selected again.
 */
package tabs;

public interface TabSelectionListener {
    void onTabSelected(Tab tab);

    void onTabReselected(Tab tab);
}
