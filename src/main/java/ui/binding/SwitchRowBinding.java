/*
 * Built from a layout, a switch and a caption passed in directly rather than mapped from a root.
 * inflate gets an instance from BindingBase.inflate with a layout resource and casts it.
 * dirtyFlags starts at 0, so nothing is pending until invalidateAll sets it to 1 and requests a
 * rebind; executeBindings sets it back to 0.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gardalio.headshot.R;

import binding.BindingBase;

public final class SwitchRowBinding extends SwitchRowBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags;

  public SwitchRowBinding(
      View root,
      ConstraintLayout layout,
      SwitchMaterial material,
      AppCompatTextView caption) {
    super(
        root,
        layout,
        material,
        caption);
  }

  public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (SwitchRowBinding) BindingBase.inflate(inflater, R.layout.view_custom_switch, parent, attachToParent);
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
   * Reads the flag under the lock, so a value written by invalidateAll on another thread is seen
   * here.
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
    viewIdMap.put(2131363118, 1);
    viewIdMap.put(2131363077, 2);
  }
}
