/*
 * Abstract holder for a title text, an action button and a color picker in public final fields.
 * The constructor passes BindingBase the root view, a zero count and null, then keeps the three
 * widgets exactly as supplied.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.gardalio.headshot.ui.views.color_picker.ColorPicker;

import binding.BindingBase;

public abstract class ColorPickerBaseBinding extends BindingBase {
  public final AppCompatTextView title;
  public final MaterialButton actionButton;
  public final ColorPicker colorPicker;

  public ColorPickerBaseBinding(
      View root,
      AppCompatTextView title,
      MaterialButton actionButton,
      ColorPicker colorPicker) {
    super(
        root,
        0,
        null
    );
    this.title = title;
    this.actionButton = actionButton;
    this.colorPicker = colorPicker;
  }
}
