/*
 * Posts work to the main looper from any thread through one shared Handler; posted runnables run
 * later, in the order they were posted.
 */
package divs;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
