/*
 * Holds the shared minimum log priority in a static field, so a change applies to the whole
 * process.
 */
package debug;

import android.util.Log;

public final class Logs {
    /** The lowest priority written to the log. */
    public static int minLevel = Log.INFO;

    private Logs() {
    }
}
