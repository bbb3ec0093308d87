/*
 * Abstract holder for a row's ConstraintLayout, a switch and a caption text in public final
 * fields. NO_ID is zero. The constructor gives BindingBase the root, a zero count and null, and
 * stores the switch, passed as the parameter named value, in the field toggle.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import binding.BindingBase;

public abstract class SwitchRowBaseBinding extends BindingBase {
  public final ConstraintLayout rootConstraint;
  public final SwitchMaterial toggle;
  public final AppCompatTextView caption;

  public static final int NO_ID = 0;

  public SwitchRowBaseBinding(
      View root,
      ConstraintLayout rootConstraint,
      SwitchMaterial value,
      AppCompatTextView caption) {
    super(
        root,
        0,
        null
    );
    this.rootConstraint = rootConstraint;
    this.toggle = value;
    this.caption = caption;
  }
}
