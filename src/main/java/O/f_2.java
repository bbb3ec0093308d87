/*
 * Keeps a sheet state's flags and the set of shown item ids; showing the same id twice keeps one
 * entry.
 */
package O;

import java.util.HashSet;
import java.util.Set;

/** Kind 25's state: the sheet behaviour, whether gesture insets apply, and the items shown. */
public class f_2 {
    public boolean applyGestureInsets;
    public Object sheetBehavior;
    public final Set<Integer> visibleItems = new HashSet<>();

    /** Shows the item with this id. */
    public void showItem(int itemId) {
        visibleItems.add(itemId);
    }
}
