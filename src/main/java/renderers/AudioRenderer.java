/*
 * An AudioRenderer holds one EventDispatcher, which holds one Handler. DispatchTask takes such a
 * dispatcher as its first argument.
 */
package renderers;

import android.os.Handler;

/** An audio renderer and the dispatcher of its events. */
public class AudioRenderer {
    public final EventDispatcher eventDispatcher;

    public AudioRenderer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * A static nested class, so a dispatcher can be made without an enclosing renderer.
     */
    public static class EventDispatcher {
        public final Handler handler;

        public EventDispatcher(Handler handler) {
            this.handler = handler;
        }
    }
}
