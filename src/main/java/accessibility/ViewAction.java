/*
 * A one-method callback that acts on a view and reports handling.
 */
package accessibility;

import android.view.View;

/** An accessibility action that moves a pager to its next screen; true when it was handled. */
public interface ViewAction {
    boolean nextScreenClick(View view);
}
