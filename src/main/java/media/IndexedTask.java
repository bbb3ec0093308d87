/*
 * Holds an owner, listener, executor and kind; running it shuts the executor down, which lets
 * queued tasks finish but refuses new ones.
 */
package media;

import java.util.concurrent.ThreadPoolExecutor;

/** Runs one load of the owner's data on its own executor, which it then shuts down. */
public class IndexedTask implements Runnable {
    private final Object owner;
    private final Object listener;
    private final ThreadPoolExecutor executor;
    private final int kind;

    public IndexedTask(Object owner, Object listener, ThreadPoolExecutor executor, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
