/*
 * Static helpers writing a message to the Android log, either at a chosen priority or at error
 * level.
 */
package logging;

import android.util.Log;

/** Told when a background load ends; its statics write to the log. */
public interface LogCallback {
    static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
