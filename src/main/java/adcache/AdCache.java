/*
 * One ad per key: putting a key again replaces the earlier ad.
 */
package adcache;

import java.util.HashMap;
import java.util.Map;

/** Loaded ads by request key. */
public class AdCache {
    public final Map<String, Object> loadedAds = new HashMap<>();
}
