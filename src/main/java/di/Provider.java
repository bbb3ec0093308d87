/*
 * Supplies a value on demand; each implementation decides whether get returns a fresh or a shared
 * instance.
 */
package di;

public interface Provider<T> {
    T get();
}
