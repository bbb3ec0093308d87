/*
 * Binds a layout of nine text views and one button, read from the root through viewIdMap into
 * eleven slots. The constructor casts slots 1 to 10 into the fields, tags the root, marks the
 * binding dirty and requests a rebind. executeBindings sets no text; it only clears dirtyFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.gardalio.headshot.R;

import binding.BindingBase;

public final class InfoFragmentBinding extends BindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final AppCompatTextView deviceText;
  public final AppCompatTextView resolutionText;
  public final AppCompatTextView densityText;
  public final AppCompatTextView sizeText;
  public final AppCompatTextView refreshRateText;
  public final AppCompatTextView hdrText;
  public final AppCompatTextView glVersionText;
  public final AppCompatTextView colorBufferFloatText;
  public final AppCompatTextView screenTimeoutText;
  public final MaterialButton onBoardButton;

  /**
   * Replaced by 1 in the constructor, so hasPendingBindings on a new binding returns true until
   * the first bind.
   */
  public long dirtyFlags = -1L;

  public InfoFragmentBinding(View root) {
    // Eleven slots: the ten ids in viewIdMap use 1 to 10, and slot 0 holds the view whose tag the
    // constructor clears.
    this(root, BindingBase.mapBindings(root, 11, viewIdMap));
  }

  private InfoFragmentBinding(View root, Object[] bindings) {
    super(
        root,
        0,
        null);
    deviceText = (AppCompatTextView) bindings[1];
    resolutionText = (AppCompatTextView) bindings[2];
    densityText = (AppCompatTextView) bindings[3];
    sizeText = (AppCompatTextView) bindings[4];
    refreshRateText = (AppCompatTextView) bindings[5];
    hdrText = (AppCompatTextView) bindings[6];
    glVersionText = (AppCompatTextView) bindings[7];
    colorBufferFloatText = (AppCompatTextView) bindings[8];
    screenTimeoutText = (AppCompatTextView) bindings[9];
    onBoardButton = (MaterialButton) bindings[10];
    ((View) bindings[0]).setTag(null);

    setRootTag(root);

    synchronized (this) {
      // Set under the lock so that hasPendingBindings on another thread sees it; the rebind is
      // requested after the lock is released.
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
    viewIdMap.put(R.id.deviceText, 1);
    viewIdMap.put(R.id.resolutionText, 2);
    viewIdMap.put(R.id.densityText, 3);
    viewIdMap.put(R.id.sizeText, 4);
    viewIdMap.put(R.id.refreshRateText, 5);
    viewIdMap.put(R.id.hdrText, 6);
    viewIdMap.put(R.id.glVersionText, 7);
    viewIdMap.put(R.id.colorBufferFloatText, 8);
    viewIdMap.put(R.id.screenTimeoutText, 9);
    viewIdMap.put(R.id.onBoardButton, 10);
  }
}
