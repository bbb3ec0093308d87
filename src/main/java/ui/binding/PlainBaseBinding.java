/*
 * Abstract pass-through that forwards the root, field count and component unchanged to BindingBase
 * and adds no fields.
 */
package ui.binding;

import android.view.View;

import binding.BindingBase;

public abstract class PlainBaseBinding extends BindingBase {

  public PlainBaseBinding(
      View root,
      int localFieldCount,
      Object component) {
    super(
        root,
        localFieldCount,
        component
    );
  }
}
