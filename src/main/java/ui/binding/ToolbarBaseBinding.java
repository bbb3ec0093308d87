/*
 * Abstract holder for a single toolbar field; the constructor hands BindingBase the root, a zero
 * count and null.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import binding.BindingBase;

public abstract class ToolbarBaseBinding extends BindingBase {
  public final MaterialToolbar toolbar;

  public ToolbarBaseBinding(
      View root,
      MaterialToolbar toolbar) {
    super(
        root,
        0,
        null
    );
    this.toolbar = toolbar;
  }
}
