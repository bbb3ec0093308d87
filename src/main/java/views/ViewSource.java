/*
 * ViewStore.putData takes one of these so it can ask for fresh views repeatedly.
 */
package views;

import android.view.View;

/** Makes a new view each time it is asked. */
public interface ViewSource {
    View create();
}
