/*
 * Holds the items and a list of Runnables; notifyChanged runs each listener in list order on the
 * calling thread.
 */
package state;

import java.util.ArrayList;
import java.util.List;

/** A block's current state items, and who is told when they change. */
public class StateHolder {
    public List<?> items;
    public final List<Runnable> listeners = new ArrayList<>();

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
