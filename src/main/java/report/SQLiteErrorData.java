/*
 * An immutable pair: a message and the Throwable behind it, either of which may be null.
 */
package report;

/** A failure met while running SQL statements. */
public class SQLiteErrorData {
    public final String message;
    public final Throwable cause;

    public SQLiteErrorData(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
