/*
 * Writes an error and its throwable's stack trace to the Android log.
 */
package media;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
