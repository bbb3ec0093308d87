/*
 * Binds a layout of an ArcSeekBar, two text views and a button, mapped from the root through
 * viewIdMap into five slots. The constructor casts slots 1 to 4 into the fields, tags the root,
 * marks the binding dirty and requests a rebind. executeBindings only clears the flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.views.arc_seek_bar.ArcSeekBar;

import binding.BindingBase;

public final class SelroLioFragmentBinding extends BindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final ArcSeekBar speedBar;
  public final AppCompatTextView title;
  public final AppCompatTextView tip;
  public final MaterialButton actionButton;

  /**
   * Set to 1 by the constructor, so a new binding reports pending work.
   */
  public long dirtyFlags = -1L;

  public SelroLioFragmentBinding(View root) {
    this(root, BindingBase.mapBindings(root, 5, viewIdMap));
  }

  private SelroLioFragmentBinding(View root, Object[] bindings) {
    super(
        root,
        0,
        null);
    speedBar = (ArcSeekBar) bindings[1];
    // title and tip share a type. A swap of slots 2 and 3 would compile and run, with each text
    // landing in the other's view.
    title = (AppCompatTextView) bindings[2];
    tip = (AppCompatTextView) bindings[3];
    actionButton = (MaterialButton) bindings[4];
    ((View) bindings[0]).setTag(null);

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
    viewIdMap.put(R.id.speedBar, 1);
    viewIdMap.put(R.id.title, 2);
    viewIdMap.put(R.id.tip, 3);
    viewIdMap.put(R.id.actionButton, 4);
  }
}
