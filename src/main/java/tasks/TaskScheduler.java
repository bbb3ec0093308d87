/*
 * Each instance owns a cached pool that adds threads on demand and reuses idle ones; shared is the
 * instance used in common.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs background tasks on a shared cached pool. */
public class TaskScheduler {
    public static final TaskScheduler shared = new TaskScheduler();

    public final Executor executor = Executors.newCachedThreadPool();
}
