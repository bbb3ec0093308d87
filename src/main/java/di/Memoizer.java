/*
 * Wraps a Provider so that its get runs at most once; of returns a Memoizer unchanged instead of
 * wrapping it again.
 */
package di;

/** Asks its provider once and gives the same instance from then on. */
public final class Memoizer<T> implements Provider<T> {
    private Provider<T> provider;
    private T instance;

    private Memoizer(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> Provider<T> of(Provider<T> provider) {
        return provider instanceof Memoizer ? provider : new Memoizer<>(provider);
    }

    @Override
    public synchronized T get() {
        // provider doubles as the not-yet-fetched flag. Clearing it after the first call caches
        // even a null result and releases the provider. The synchronized get keeps two threads
        // from both fetching.
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
