/*
 * Binding for a layout whose only mapped view is its ConstraintLayout root. mapBindings is asked
 * for one slot with no id map, so slot 0 is the sole entry. The class extends BindingBase directly
 * and keeps the same dirty-flag cycle as the others: the initial -1 becomes 1 in the constructor
 * and 0 after executeBindings.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingBase;

public final class LayoutOnlyBinding extends BindingBase {

  public long dirtyFlags = -1L;

  public LayoutOnlyBinding(View root) {
    this(root, BindingBase.mapBindings(root, 1, null));
  }

  private LayoutOnlyBinding(View root, Object[] bindings) {
    super(
        root,
        0,
        null);
    final ConstraintLayout rootConstraint = (ConstraintLayout) bindings[0];

    rootConstraint.setTag(null);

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
}
