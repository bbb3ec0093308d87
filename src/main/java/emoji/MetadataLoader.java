/*
 * A callback interface whose onSyncEvent receives a log listener.
 */
package emoji;

import logging.LogCallback;

public interface MetadataLoader {
    void onSyncEvent(LogCallback listener);
}
