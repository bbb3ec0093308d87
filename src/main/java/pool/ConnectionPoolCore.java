/*
 * Holds the TaskScheduler it was built with as a public final field.
 */
package pool;

import tasks.TaskScheduler;

/** Keeps idle connections, cleaned up on the scheduler's tasks. */
public class ConnectionPoolCore {
    public final TaskScheduler scheduler;

    public ConnectionPoolCore(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
