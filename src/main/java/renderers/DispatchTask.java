/*
 * Bundles an EventDispatcher, one event argument and a kind code into a Runnable, so the three
 * travel together as a single task. All three are fixed at construction.
 */
package renderers;

/** Posts an event to a renderer's listeners; the kind tells which. */
public class DispatchTask implements Runnable {
    private final AudioRenderer.EventDispatcher dispatcher;
    private final Object argument;
    private final int kind;

    public DispatchTask(AudioRenderer.EventDispatcher dispatcher, Object argument, int kind) {
        this.dispatcher = dispatcher;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
