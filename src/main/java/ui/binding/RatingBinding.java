/*
 * Binds a rating layout rooted in a ConstraintLayout. Eight slots are resolved, and slots 6, 7, 4
 * and 2 become the button, image, rating bar and rating text of the base class. Slots 3, 1 and 5,
 * which hold a hint text, a card and a second image, are cast and dropped. The dirty-flag word
 * starts at -1, becomes 1 after construction and after invalidateAll, and becomes 0 after
 * executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.willy.ratingbar.ScaleRatingBar;

import binding.BindingBase;

public final class RatingBinding extends RatingBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public RatingBinding(View root) {
    // Eight slots: seven ids occupy slots 1 to 7, and slot 0 is the root layout.
    this(root, BindingBase.mapBindings(root, 8, viewIdMap));
  }

  private RatingBinding(View root, Object[] bindings) {
    // The order of these casts follows the base constructor, not the slot numbers; for example,
    // the image is slot 7, the last id in the static block, yet it is the second argument.
    super(
        root,
        (MaterialButton) bindings[6],
        (AppCompatImageView) bindings[7],
        (ScaleRatingBar) bindings[4],
        (AppCompatTextView) bindings[2]);
    final AppCompatTextView ratingTextHint = (AppCompatTextView) bindings[3];
    final MaterialCardView imageCard = (MaterialCardView) bindings[1];
    final AppCompatImageView extraImage = (AppCompatImageView) bindings[5];
    final ConstraintLayout rootConstraint = (ConstraintLayout) bindings[0];

    rootConstraint.setTag(null);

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
    viewIdMap.put(2131362627, 1);
    viewIdMap.put(2131363131, 2);
    viewIdMap.put(2131361901, 3);
    viewIdMap.put(2131362972, 4);
    viewIdMap.put(2131363129, 5);
    viewIdMap.put(2131362016, 6);
    viewIdMap.put(2131362180, 7);
  }
}
