/*
 * Pairs a fixed name with a value that can be replaced in place.
 */
package values;

/** A value stored under a name. */
public class StoredValue {
    public final String name;
    public Object value;

    public StoredValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
