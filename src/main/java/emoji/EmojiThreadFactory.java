/*
 * Gives every thread it makes the same name and a priority set relative to normal.
 */
package emoji;

import java.util.concurrent.ThreadFactory;

/** Named threads at the given priority offset. */
public class EmojiThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;

    public EmojiThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // priority is an offset from NORM_PRIORITY, which is 5, so -1 gives 4. setPriority throws
        // IllegalArgumentException outside 1 to 10, as with an offset of 6.
        thread.setPriority(Thread.NORM_PRIORITY + priority);
        return thread;
    }
}
