/*
 * Binds a loading screen under a CoordinatorLayout. Sixteen slots are resolved from the root; nine
 * are handed positionally to LoadingBindingBase, and seven more, including two animation views,
 * are cast into locals only. Slot 0 is the root layout, whose tag is cleared before setRootTag
 * runs on the root view. The dirty-flag word starts at -1, is set to 1 by the constructor and by
 * invalidateAll, each followed by requestRebind, and is cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import binding.BindingBase;

public final class LoadingScreenBinding extends LoadingBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public LoadingScreenBinding(View root) {
    // Sixteen slots: the fifteen ids in viewIdMap take slots 1 to 15, and slot 0 holds the root.
    this(root, BindingBase.mapBindings(root, 16, viewIdMap));
  }

  private LoadingScreenBinding(View root, Object[] bindings) {
    // The slots are not passed in ascending order, since slot 13 goes first and slot 2 last. The
    // argument order must match LoadingBindingBase's parameter order, and a wrong pairing shows up
    // only as a ClassCastException or a mislabelled field at runtime.
    super(
        root,
        (AppCompatTextView) bindings[13],
        (MaterialButton) bindings[12],
        (Group) bindings[14],
        (Group) bindings[15],
        (LinearProgressIndicator) bindings[6],
        (AppCompatTextView) bindings[4],
        (LinearLayoutCompat) bindings[8],
        (AppCompatTextView) bindings[7],
        (MaterialToolbar) bindings[2]);
    // These seven views are cast but not stored, so the only effect is a type check on each slot
    // when the binding is constructed.
    final AppBarLayout appBar = (AppBarLayout) bindings[1];
    final LottieAnimationView loading = (LottieAnimationView) bindings[3];
    final LottieAnimationView done = (LottieAnimationView) bindings[9];
    final AppCompatTextView mainText = (AppCompatTextView) bindings[10];
    final AppCompatTextView mainTextTwo = (AppCompatTextView) bindings[11];
    final AppCompatTextView secondaryText = (AppCompatTextView) bindings[5];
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
    viewIdMap.put(2131362619, 3);
    viewIdMap.put(2131362966, 4);
    viewIdMap.put(2131363129, 5);
    viewIdMap.put(2131362965, 6);
    viewIdMap.put(2131363130, 7);
    viewIdMap.put(2131363108, 8);
    viewIdMap.put(2131362620, 9);
    viewIdMap.put(2131363057, 10);
    viewIdMap.put(2131363058, 11);
    // Each map belongs to its own class, so the same id can take slot 12 here and slot 2 in
    // IconTextBinding's map without conflict.
    viewIdMap.put(2131362017, 12);
    viewIdMap.put(2131362014, 13);
    viewIdMap.put(2131362277, 14);
    viewIdMap.put(2131362278, 15);
  }
}
