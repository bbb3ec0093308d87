/*
 * binding is fixed when the adapter is built and is typed Object, so readers cast it.
 */
package bridge;

/** A tab host and the binding it shows. */
public class TabHostAdapter {
    public final Object binding;

    public TabHostAdapter(Object binding) {
        this.binding = binding;
    }
}
