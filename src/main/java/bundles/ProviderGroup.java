/*
 * Keeps the five arguments in order: providers[0] is a, through providers[4], which is e.
 */
package bundles;

/** Providers handed on together. */
public class ProviderGroup {
    public final Object[] providers;

    public ProviderGroup(Object a, Object b, Object c, Object d, Object e) {
        providers = new Object[] {a, b, c, d, e};
    }
}
