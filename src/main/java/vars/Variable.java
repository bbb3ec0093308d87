/*
 * Pairs a fixed name with a replaceable value, the same shape as values.StoredValue.
 */
package vars;

/** A named variable and its value. */
public class Variable {
    public final String name;
    public Object value;

    public Variable(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
