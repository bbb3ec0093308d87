/*
 * Binds a toolbar screen rooted in a CoordinatorLayout. Three slots are resolved: slot 2 becomes
 * the toolbar, slot 1, an app bar, is cast and dropped, and slot 0 is the root, whose tag is
 * cleared. The dirty-flag word is set to 1 by the constructor and by invalidateAll, each followed
 * by requestRebind, and is cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import binding.BindingBase;

public final class ToolbarBinding extends ToolbarBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public ToolbarBinding(View root) {
    // Three slots: two mapped ids in slots 1 and 2, plus the root in slot 0.
    this(root, BindingBase.mapBindings(root, 3, viewIdMap));
  }

  private ToolbarBinding(View root, Object[] bindings) {
    super(
        root,
        (MaterialToolbar) bindings[2]);
    final AppBarLayout appBarToolbar = (AppBarLayout) bindings[1];
    final CoordinatorLayout rootCoordinator = (CoordinatorLayout) bindings[0];

    rootCoordinator.setTag(null);

    setRootTag(root);

    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  static {
    viewIdMap.put(2131361904, 1);
    viewIdMap.put(2131363135, 2);
  }
}
