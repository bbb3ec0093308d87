/*
 * An immutable record of three untyped references set once at construction; nothing here checks
 * their types or nulls.
 */
package adtask;

/** An ad being loaded for a request, and the registry that keeps it once loaded. */
public class PendingAdLoad {
    public final Object registry;
    public final Object request;
    public final Object ad;

    public PendingAdLoad(Object registry, Object request, Object ad) {
        this.registry = registry;
        this.request = request;
        this.ad = ad;
    }
}
