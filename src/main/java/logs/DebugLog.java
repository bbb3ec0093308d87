/*
 * Static logging helpers: trace has an empty body, and warning writes at warn level under a fixed
 * tag.
 */
package logs;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    /** Marks a step in debug builds; nothing is written otherwise. */
    public static void trace() {
    }

    public static void warning(String message) {
        Log.w("LOTTIE", message);
    }
}
