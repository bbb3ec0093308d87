/*
 * Wraps a ready object as a Provider: get returns that same reference on every call, null
 * included.
 */
package di;

/** Provides the one instance it was made with. */
public class InstanceFactory implements Provider<Object> {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
