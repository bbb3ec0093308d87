/*
 * Binds a button-style layout rooted in a CoordinatorLayout. Seven slots are resolved from the
 * root: slot 0 is the root, and slots 1 to 6 are cast to an icon, three text views, a button and a
 * guideline. None of these views is stored, because the base class receives only the root, a zero
 * count and null; each is cast into a local and dropped. The dirty-flag word is set to 1 on
 * construction and by invalidateAll, cleared by executeBindings, and read by hasPendingBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import binding.BindingBase;

public final class GuidelineButtonBinding extends PlainBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public GuidelineButtonBinding(View root) {
    // Seven slots: the six ids in viewIdMap take slots 1 to 6, and slot 0 holds the root.
    this(root, BindingBase.mapBindings(root, 7, viewIdMap));
  }

  private GuidelineButtonBinding(View root, Object[] bindings) {
    super(
        root,
        0,
        null);
    // The array order differs from the field order here; for example, mainText comes from slot 4
    // and subText from slot 3, matching the slots assigned in the static block.
    final AppCompatImageView icon = (AppCompatImageView) bindings[1];
    final AppCompatTextView mainText = (AppCompatTextView) bindings[4];
    final MaterialButton mainButton = (MaterialButton) bindings[5];
    final AppCompatTextView subText = (AppCompatTextView) bindings[3];
    final Guideline vg6 = (Guideline) bindings[6];
    final AppCompatTextView title = (AppCompatTextView) bindings[2];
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
    viewIdMap.put(2131361900, 1);
    viewIdMap.put(2131363131, 2);
    viewIdMap.put(2131362121, 3);
    viewIdMap.put(2131361997, 4);
    viewIdMap.put(2131362009, 5);
    viewIdMap.put(2131362280, 6);
  }
}
