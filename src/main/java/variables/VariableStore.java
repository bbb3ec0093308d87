/*
 * A public mutable map from names to untyped values, which callers change directly.
 */
package variables;

import java.util.HashMap;
import java.util.Map;

/** Variables by name. */
public class VariableStore {
    public final Map<String, Object> variables = new HashMap<>();
}
