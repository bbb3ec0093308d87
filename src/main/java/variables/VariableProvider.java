/*
 * Returns the vars.Variable held under a name, not this package's Variable.
 */
package variables;

import vars.Variable;

public interface VariableProvider {
    Variable get(String name);
}
