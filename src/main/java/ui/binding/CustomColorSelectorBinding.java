/*
 * Holds the root, spinner and title text of the layout view_custom_color_selector. inflate lets
 * BindingBase inflate the layout and casts the result. No data is bound, so the binding methods
 * only set, clear and report dirtyFlags under this object's lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardalio.headshot.R;

import binding.BindingBase;

public final class CustomColorSelectorBinding extends BindingBase {
  /**
   * Read by the mapper, which builds this binding: the title is slot 1 and the spinner slot 2.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public final ConstraintLayout rootLayout;
  public final AppCompatSpinner spinner;
  public final AppCompatTextView title;

  /**
   * Starts at 0, so nothing is pending until invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  public CustomColorSelectorBinding(
      View root,
      ConstraintLayout rootLayout,
      AppCompatSpinner spinner,
      AppCompatTextView title) {
    super(
        root,
        0,
        null);
    this.rootLayout = rootLayout;
    this.spinner = spinner;
    this.title = title;
  }

  public static CustomColorSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (CustomColorSelectorBinding) BindingBase.inflate(inflater, R.layout.view_custom_color_selector, parent, attachToParent);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // Requested after the flag is set and the lock is released.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole bind, since there is nothing to bind.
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
    // The title field's view has the id R.id.text rather than a title id.
    viewsWithIds.put(R.id.text, 1);
    viewsWithIds.put(R.id.spinner, 2);
  }
}
