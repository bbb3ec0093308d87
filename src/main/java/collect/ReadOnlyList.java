/*
 * Keeps the given list without copying, so its later changes show through; AbstractList's add and
 * set throw UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;
import java.util.List;

/** A list that can't be changed through it. */
public class ReadOnlyList<E> extends AbstractList<E> {
    private final List<E> items;

    public ReadOnlyList(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
