/*
 * Abstract base whose subclasses pass in the root and the two views; the fields cannot change
 * after that.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.BindingBase;

/**
 * Holds the icon and label of a settings button.
 */
public abstract class ImageTextBindingBase extends BindingBase {
  public final AppCompatImageView icon;
  public final AppCompatTextView label;

  public ImageTextBindingBase(
      View root,
      AppCompatImageView icon,
      AppCompatTextView label) {
    super(
        root,
        0,
        null
    );
    this.icon = icon;
    this.label = label;
  }
}
