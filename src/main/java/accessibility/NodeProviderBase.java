/*
 * An AccessibilityNodeProvider that hands every action on a virtual view straight to the holder it
 * was built with.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;
import app.wrapper.DelegateHolder;

/** Exposes the holder's virtual views to accessibility. */
public class NodeProviderBase extends AccessibilityNodeProvider {
    protected final DelegateHolder holder;

    public NodeProviderBase(DelegateHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, android.os.Bundle arguments) {
        // The holder's answer is returned unchanged, so it alone decides whether the action counts
        // as handled.
        return holder.performAction(virtualViewId, action, arguments);
    }
}
