/*
 * Any Initialization's key is its manager id, unless an implementer overrides key().
 */
package ads;

import keys.KeyedItem;

public interface Initialization extends AdsManager, KeyedItem {
    @Override
    default String key() {
        return getManagerId();
    }
}
