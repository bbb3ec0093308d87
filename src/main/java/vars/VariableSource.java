package vars;

/** Where variables come from. */
public interface VariableSource {
}
