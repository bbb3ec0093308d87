/*
 * Binds a layout of a toolbar, an interval slider, a switch, two color selectors and four button
 * rows, mapped from the root through viewIdMap into ten slots. The constructor casts slots 1 to 9
 * into the fields, tags the root, marks the binding dirty and requests a rebind. dirtyFlags shows
 * whether a bind is still pending.
 */
package ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.views.CustomColorSelector;
import com.gardalio.headshot.ui.views.CustomSettingsButton;
import com.gardalio.headshot.ui.views.CustomSettingsButtonKt;
import com.gardalio.headshot.ui.views.CustomSlider;
import com.gardalio.headshot.ui.views.CustomSliderKt;
import com.gardalio.headshot.ui.views.CustomSwitch;

import binding.BindingBase;

public final class SettingsFragmentBinding extends BindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final MaterialToolbar toolbar;
  public final CustomSlider intervalSlider;
  public final CustomSwitch switchControl;
  public final CustomColorSelector textColorSelector;
  public final CustomColorSelector strokeColorSelector;
  public final CustomSettingsButton rowFirst;
  public final CustomSettingsButton rowSecond;
  public final CustomSettingsButton rowThird;
  public final CustomSettingsButton rowFourth;

  /**
   * Replaced by 1 in the constructor, so a new binding reports pending work until executeBindings
   * runs.
   */
  public long dirtyFlags = -1L;

  public SettingsFragmentBinding(View root) {
    this(root, BindingBase.mapBindings(root, 10, viewIdMap));
  }

  private SettingsFragmentBinding(View root, Object[] bindings) {
    super(
        root,
        0,
        null);
    toolbar = (MaterialToolbar) bindings[1];
    intervalSlider = (CustomSlider) bindings[2];
    switchControl = (CustomSwitch) bindings[3];
    textColorSelector = (CustomColorSelector) bindings[4];
    strokeColorSelector = (CustomColorSelector) bindings[5];
    rowFirst = (CustomSettingsButton) bindings[6];
    rowSecond = (CustomSettingsButton) bindings[7];
    rowThird = (CustomSettingsButton) bindings[8];
    rowFourth = (CustomSettingsButton) bindings[9];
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
   * Sets the slider's title and the rows' icons and texts, as the layout gives them, and clears
   * the dirty flags.
   */
  @Override
  protected void executeBindings() {
    // The resources are read on every bind, so the title and the rows follow the current
    // configuration.
    Resources resources = getRoot().getResources();
    CustomSliderKt.setSliderTitle(intervalSlider, resources.getString(R.string.interval));
    // rows, icons and texts are parallel arrays: index i pairs one row with one icon and one
    // string. For example, i = 2 gives rowThird the premium icon and text. All three arrays must
    // keep the same length and order.
    CustomSettingsButton[] rows = {rowFirst, rowSecond, rowThird, rowFourth};
    int[] icons = {R.drawable.ic_faq, R.drawable.ic_guide, R.drawable.ic_premium, R.drawable.ic_touch_speed};
    int[] texts = {R.string.faq, R.string.guide, R.string.premium, R.string.touch_speed};
    for (int i = 0; i < rows.length; i++) {
      // A null theme loads the drawable without resolving any theme attributes.
      CustomSettingsButtonKt.setButtonIcon(rows[i], resources.getDrawable(icons[i], null));
      CustomSettingsButtonKt.setButtonText(rows[i], resources.getString(texts[i]));
    }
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
    // The slots must match the constructor's casts. Slot 4 is the text color selector and slot 5
    // the stroke one, and both are CustomColorSelector, so a swap still compiles.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.intervalSlider, 2);
    viewIdMap.put(R.id.switchControl, 3);
    viewIdMap.put(R.id.textColorSelector, 4);
    viewIdMap.put(R.id.strokeColorSelector, 5);
    viewIdMap.put(R.id.rowFirst, 6);
    viewIdMap.put(R.id.rowSecond, 7);
    viewIdMap.put(R.id.rowThird, 8);
    viewIdMap.put(R.id.rowFourth, 9);
  }
}
