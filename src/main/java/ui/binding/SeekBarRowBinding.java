/*
 * Binds a slider row under a ConstraintLayout. A five-slot array is resolved from the root: slots
 * 2, 3, 4 and 1 fill icon, seek bar, label and value, and slot 0 is the root layout. inflate
 * obtains the binding through BindingBase.inflate with a layout resource and casts it. The
 * dirty-flag word follows the shared cycle: -1 at first, 1 after construction or invalidateAll,
 * and 0 after executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardalio.headshot.ui.views.range_seek_bar.RangeSeekBar;
import com.gardalio.headshot.R;

import binding.BindingBase;

public final class SeekBarRowBinding extends SeekBarBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public SeekBarRowBinding(View root) {
    // Five slots: four mapped ids fill slots 1 to 4, and the root takes slot 0.
    this(root, BindingBase.mapBindings(root, 5, viewIdMap));
  }

  private SeekBarRowBinding(View root, Object[] bindings) {
    // Slot 1 feeds value, the last base argument, while slot 4 feeds label. Both are text views,
    // so swapping these two casts would still compile and run but would swap the texts.
    super(
        root,
        (AppCompatImageView) bindings[2],
        (RangeSeekBar) bindings[3],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[1]);
    final ConstraintLayout rootConstraint = (ConstraintLayout) bindings[0];

    rootConstraint.setTag(null);

    setRootTag(root);

    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  public static SeekBarRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (SeekBarRowBinding) BindingBase.inflate(inflater, R.layout.view_custom_slider, parent, attachToParent);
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
    viewIdMap.put(2131363118, 1);
    viewIdMap.put(2131362019, 2);
    viewIdMap.put(2131363029, 3);
    viewIdMap.put(2131363117, 4);
  }
}
