/*
 * Binds a navigation screen whose root is a RelativeLayout. Five slots are resolved: slots 1, 4
 * and 2 become the app bar, bottom navigation and toolbar, and slot 3, a fragment container, is
 * cast but not kept. The dirty-flag word then follows the usual cycle of set, rebind and clear.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardalio.headshot.ui.views.CustomToolbar;

import binding.BindingBase;

public final class NavigationBinding extends NavigationBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public NavigationBinding(View root) {
    // Five slots: ids for slots 1 to 4 come from viewIdMap, and slot 0 is the root.
    this(root, BindingBase.mapBindings(root, 5, viewIdMap));
  }

  private NavigationBinding(View root, Object[] bindings) {
    super(
        root,
        (AppBarLayout) bindings[1],
        (BottomNavigationView) bindings[4],
        (CustomToolbar) bindings[2]);
    // After this cast, no field refers to the fragment container; only the type check on slot 3
    // remains.
    final FragmentContainerView fragment = (FragmentContainerView) bindings[3];
    final RelativeLayout rootRelative = (RelativeLayout) bindings[0];

    rootRelative.setTag(null);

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
    viewIdMap.put(2131363136, 2);
    viewIdMap.put(2131362892, 3);
    viewIdMap.put(2131361996, 4);
  }
}
