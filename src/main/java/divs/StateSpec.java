/*
 * Keeps a block's state list as given, without copying it.
 */
package divs;

import java.util.List;

/** A block's states as its definition gives them. */
public class StateSpec {
    public final List<?> items;

    public StateSpec(List<?> items) {
        this.items = items;
    }
}
