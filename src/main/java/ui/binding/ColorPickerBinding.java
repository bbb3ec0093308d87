/*
 * Builds the color picker binding from an already inflated root. View ids are resolved into a
 * five-slot array, and slots 2 to 4 become the inherited fields. A long dirty-flag word is set by
 * the constructor and invalidateAll, each of which then requests a rebind, is cleared by
 * executeBindings and is read by hasPendingBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gardalio.headshot.ui.views.color_picker.ColorPicker;

import binding.BindingBase;

public final class ColorPickerBinding extends ColorPickerBaseBinding {
  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is read as the root
   * layout, so the highest slot here (4) plus one gives the count 5 passed in.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public ColorPickerBinding(View root) {
    this(root, BindingBase.mapBindings(root, 5, viewIdMap));
  }

  private ColorPickerBinding(View root, Object[] bindings) {
    super(
        root,
        (AppCompatTextView) bindings[3],
        (MaterialButton) bindings[4],
        (ColorPicker) bindings[2]);
    // The card is only cast, not kept. The cast still throws ClassCastException at construction if
    // slot 1 holds a non-null view of another type.
    final MaterialCardView imageCard = (MaterialCardView) bindings[1];
    final ConstraintLayout rootConstraint = (ConstraintLayout) bindings[0];

    rootConstraint.setTag(null);

    setRootTag(root);

    // Written under the same lock that executeBindings and hasPendingBindings use, so a thread
    // reading through them sees the last value written, either 1 or 0.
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

  /**
   * Returns true from the initial -1 until the first executeBindings, and again after each
   * invalidateAll.
   */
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
    viewIdMap.put(2131362627, 1);
    viewIdMap.put(2131363197, 2);
    viewIdMap.put(2131362006, 3);
    viewIdMap.put(2131362014, 4);
  }
}
