/*
 * Returns the values.StoredValue held under a name.
 */
package variables;

import values.StoredValue;

public interface VariableSource {
    StoredValue get(String name);
}
