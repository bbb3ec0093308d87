/*
 * A non-instantiable holder for a static log call at a chosen priority.
 */
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
