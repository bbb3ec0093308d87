/*
 * A single shared Provider whose get always returns the current wall-clock time, boxed as a Long.
 */
package transport;

import di.Provider;

/** Provides the time base: the wall clock in milliseconds. */
public final class BaseSource implements Provider<Object> {
    public static final BaseSource INSTANCE = new BaseSource();

    @Override
    public Object get() {
        return System.currentTimeMillis();
    }
}
