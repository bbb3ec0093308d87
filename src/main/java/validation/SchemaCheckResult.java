/*
 * Carries a validation verdict and, when the check fails, a message that the tests expect to start
 * with the differing table's name.
 */
package validation;

/** Whether a database's tables match the expected schema, and the first mismatch when not. */
public class SchemaCheckResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public SchemaCheckResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
