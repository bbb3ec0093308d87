/*
 * Holds the views of the layout view_color_picker: a hue bar with its cursor, a square with its
 * cursor and container, and the old and new color views. Instances come from inflate, which lets
 * BindingBase inflate the layout and casts the result. No data is bound here. invalidateAll sets
 * dirtyFlags and asks for a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.views.color_picker.PickerSquare;

import binding.BindingBase;

public final class ColorPickerViewBinding extends BindingBase {
  /**
   * Read by the mapper, which builds this binding. Slots 4 and 6 are left without a view.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public final AppCompatImageView hueBar;
  public final FrameLayout rootLayout;
  public final View newColor;
  public final View oldColor;
  public final AppCompatImageView hueCursor;
  public final RelativeLayout squareContainer;
  public final AppCompatImageView squareCursor;
  public final PickerSquare pickerSquare;

  /**
   * Starts at 0, so no binding is pending until invalidateAll. The methods here read and write it
   * under this object's lock.
   */
  public long dirtyFlags;

  public ColorPickerViewBinding(
      View root,
      AppCompatImageView hueBar,
      FrameLayout rootLayout,
      View newColor,
      View oldColor,
      AppCompatImageView hueCursor,
      RelativeLayout squareContainer,
      AppCompatImageView squareCursor,
      PickerSquare pickerSquare) {
    super(
        root,
        0,
        null);
    this.hueBar = hueBar;
    this.rootLayout = rootLayout;
    this.newColor = newColor;
    this.oldColor = oldColor;
    this.hueCursor = hueCursor;
    this.squareContainer = squareContainer;
    this.squareCursor = squareCursor;
    this.pickerSquare = pickerSquare;
  }

  public static ColorPickerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ColorPickerViewBinding) BindingBase.inflate(inflater, R.layout.view_color_picker, parent, attachToParent);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // Requested after the lock is released. The flag set above keeps hasPendingBindings true until
    // executeBindings runs.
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
    // Each view id maps to one slot number. The ids and numbers must stay in step with the mapper
    // that reads them.
    viewsWithIds.put(R.id.squareContainer, 1);
    viewsWithIds.put(R.id.pickerSquare, 2);
    viewsWithIds.put(R.id.squareCursor, 3);
    viewsWithIds.put(R.id.hueBar, 5);
    viewsWithIds.put(R.id.hueCursor, 7);
    viewsWithIds.put(R.id.colorState, 8);
    viewsWithIds.put(R.id.oldColor, 9);
    viewsWithIds.put(R.id.newColor, 10);
  }
}
