/*
 * Binds a layout of two check boxes, a switch and three sliders, whose fields are held by
 * CheckBoxSliderBaseBinding. The constructor maps the root's views through viewIdMap into seven
 * slots and hands slots 1 to 6 to the superclass. It then tags the root, marks the binding dirty
 * and requests a rebind.
 */
package ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.views.CustomSlider;
import com.gardalio.headshot.ui.views.CustomSliderKt;
import com.gardalio.headshot.ui.views.CustomSwitch;

import binding.BindingBase;

public final class FpsMeterFragmentBinding extends CheckBoxSliderBaseBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Overwritten with 1 in the constructor, so a new binding always reports pending work until its
   * first executeBindings.
   */
  public long dirtyFlags = -1L;

  public FpsMeterFragmentBinding(View root) {
    this(root, BindingBase.mapBindings(root, 7, viewIdMap));
  }

  private FpsMeterFragmentBinding(View root, Object[] bindings) {
    // The casts follow viewIdMap's slot numbers, and a change to one needs the same change in the
    // other. A mismatch throws ClassCastException, or binds the wrong slider when two slots hold
    // the same type.
    super(
        root,
        (MaterialCheckBox) bindings[1],
        (MaterialCheckBox) bindings[2],
        (CustomSwitch) bindings[3],
        (CustomSlider) bindings[4],
        (CustomSlider) bindings[5],
        (CustomSlider) bindings[6]);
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

  /**
   * Sets the sliders' titles, as the layout gives them, and clears the dirty flags.
   */
  @Override
  protected void executeBindings() {
    // The strings are read from the root's resources on every bind, so they follow its current
    // configuration.
    Resources resources = getRoot().getResources();
    CustomSliderKt.setSliderTitle(volumeSlider, resources.getString(R.string.volume));
    CustomSliderKt.setSliderTitle(brightnessSlider, resources.getString(R.string.brightness));
    CustomSliderKt.setSliderTitle(contrastSlider, resources.getString(R.string.text_size));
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
    viewIdMap.put(R.id.checkBoxFirst, 1);
    viewIdMap.put(R.id.checkBoxSecond, 2);
    viewIdMap.put(R.id.switchControl, 3);
    viewIdMap.put(R.id.volumeSlider, 4);
    viewIdMap.put(R.id.brightnessSlider, 5);
    viewIdMap.put(R.id.contrastSlider, 6);
  }
}
