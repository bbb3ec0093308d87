/*
 * Lets an implementer report readiness and react when a view is attached or detached.
 */
package app.widget;

import android.view.View;

public interface ViewCallback {

    boolean isReady();

    void onViewAttached(View view);

    void onViewDetached(View view);

}
