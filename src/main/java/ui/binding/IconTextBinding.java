/*
 * Unlike the siblings that map views from a root, this binding is built from views passed in
 * directly. inflate obtains an instance through BindingBase.inflate with a layout resource and
 * casts the result. dirtyFlags starts at 0, so hasPendingBindings stays false until invalidateAll
 * sets it to 1; executeBindings clears it again.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.gardalio.headshot.R;

import binding.BindingBase;

public final class IconTextBinding extends IconTextBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags;

  public IconTextBinding(
      View root,
      AppCompatImageView iconLeft,
      AppCompatImageView iconRight,
      MaterialTextView message) {
    super(
        root,
        iconLeft,
        iconRight,
        message);
  }

  /**
   * The cast succeeds only if BindingBase.inflate returns an IconTextBinding for this layout; any
   * other non-null binding type throws ClassCastException.
   */
  public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (IconTextBinding) BindingBase.inflate(inflater, R.layout.view_custom_toolbar, parent, attachToParent);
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
    viewIdMap.put(2131363131, 1);
    viewIdMap.put(2131362017, 2);
    viewIdMap.put(2131362020, 3);
  }
}
