/*
 * Holds six widget references for a layout with two check boxes, one switch and three sliders, in
 * public final fields. The constructor passes BindingBase only the root view, a zero count and
 * null, then stores the widgets as given.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.gardalio.headshot.ui.views.CustomSlider;
import com.gardalio.headshot.ui.views.CustomSwitch;

import binding.BindingBase;

public abstract class CheckBoxSliderBaseBinding extends BindingBase {
  public final MaterialCheckBox checkBoxFirst;
  public final MaterialCheckBox checkBoxSecond;
  public final CustomSwitch switchControl;
  public final CustomSlider volumeSlider;
  public final CustomSlider brightnessSlider;
  public final CustomSlider contrastSlider;

  public CheckBoxSliderBaseBinding(
      View root,
      MaterialCheckBox audioCheck,
      MaterialCheckBox audioFolderCheck,
      CustomSwitch dolbySwitch,
      CustomSlider dolbyVolume,
      CustomSlider screenBrightness,
      CustomSlider screenBrightnessContrast) {
    super(
        root,
        0,
        null
    );
    // Parameter names differ from field names and the mapping is purely positional, so reordering
    // the constructor arguments would silently change which widget each field holds.
    this.checkBoxFirst = audioCheck;
    this.checkBoxSecond = audioFolderCheck;
    this.switchControl = dolbySwitch;
    this.volumeSlider = dolbyVolume;
    this.brightnessSlider = screenBrightness;
    this.contrastSlider = screenBrightnessContrast;
  }
}
