/*
 * putData registers a ViewSource under a key with a capacity. applyDivider takes a position and a
 * key.
 */
package views;

import android.view.View;

/** View sources by key; getView makes a fresh view from the source stored under the key. */
public interface ViewStore {
    View getView(String key);

    void putData(String key, ViewSource source, int capacity);

    void applyDivider(int index, String key);
}
