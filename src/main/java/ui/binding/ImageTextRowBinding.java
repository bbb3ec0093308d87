/*
 * Binds a row with an image and a text inside a LinearLayoutCompat. A four-slot array is resolved
 * from the root: slots 1 and 2 go to the base class, slot 3 is cast and dropped, and slot 0 is the
 * root layout. A static inflate obtains the binding from a layout resource. dirtyFlags follows the
 * set-on-invalidate, clear-on-execute cycle used by the other bindings here.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.gardalio.headshot.R;

import binding.BindingBase;

public final class ImageTextRowBinding extends ImageTextBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public ImageTextRowBinding(View root) {
    // Four slots: three ids from viewIdMap fill slots 1 to 3, and the root takes slot 0.
    this(root, BindingBase.mapBindings(root, 4, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private ImageTextRowBinding(View root, Object[] bindings) {
    super(
        root,
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[2]);
    final AppCompatImageView extraIcon = (AppCompatImageView) bindings[3];
    // Despite its local name, slot 0 is cast to LinearLayoutCompat, so a different root type in
    // the layout would fail here with ClassCastException.
    final LinearLayoutCompat rootConstraint = (LinearLayoutCompat) bindings[0];

    rootConstraint.setTag(null);

    setRootTag(root);

    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * The cast requires BindingBase.inflate to produce this binding type for the layout passed in.
   */
  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ImageTextRowBinding) BindingBase.inflate(inflater, R.layout.view_custom_settings_button, parent, attachToParent);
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
    viewIdMap.put(2131362340, 1);
    viewIdMap.put(2131363118, 2);
    viewIdMap.put(2131362333, 3);
  }
}
