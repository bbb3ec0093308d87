/*
 * Holds the context as an Object fixed at construction; readers cast it to reach its cache
 * directory.
 */
package cache;

/** Gives the context whose cache directory holds files fetched over the network. */
public class NetworkCacheSource {
    public final Object context;

    public NetworkCacheSource(Object context) {
        this.context = context;
    }
}
