/*
 * Abstract holder for a left icon, a right icon and a message text in public final fields. NO_ID
 * is a zero constant, and the constructor hands BindingBase only the root, a zero count and null.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import binding.BindingBase;

public abstract class IconTextBaseBinding extends BindingBase {
  public final AppCompatImageView iconLeft;
  public final AppCompatImageView iconRight;
  public final MaterialTextView message;

  public static final int NO_ID = 0;

  public IconTextBaseBinding(
      View root,
      AppCompatImageView iconLeft,
      AppCompatImageView iconRight,
      MaterialTextView message) {
    super(
        root,
        0,
        null
    );
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.message = message;
  }
}
