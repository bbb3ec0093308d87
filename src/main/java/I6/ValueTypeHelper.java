/*
 * Implementations supply a fallback value and test a value's kind.
 */
package I6;

/** A JSON value kind: its default value, and whether a value is of this kind. */
public interface ValueTypeHelper {
    Object typeDefault();

    boolean isTypeValid(Object value);
}
