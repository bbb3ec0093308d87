package O;

import java.util.HashSet;
import java.util.Set;

/** Kind 25's state: the sheet behaviour (c), whether gesture insets apply (b), and the items shown. */
public class f_2 {
    public boolean b;
    public Object c;
    public final Set<Integer> visibleItems = new HashSet<>();

    /** Shows the item with this id. */
    public void e(int itemId) {
        visibleItems.add(itemId);
    }
}
