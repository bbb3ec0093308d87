/*
 * After each text change, mode 0 recomputes how many lines an ExpandingEditText should show, and
 * any other mode passes the edited text to every listener registered on the target as a
 * ListenableEditText. The before and during callbacks do nothing, so all work happens once the
 * edit is complete.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import app.text.ListenableEditText;

import kotlin.jvm.functions.Function1;

public final class EditTextWatcher implements TextWatcher {

  public final int mode;
  public final ExpandingEditText target;

  public EditTextWatcher(ExpandingEditText target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  private void notifyBeforeChange(int start, int length, int before, CharSequence s) {
  }

  private void notifyChanged(int start, int length, int before, CharSequence s) {
  }

  private void notifyAfterChange(int start, int length, int before, CharSequence s) {
  }

  private void notifyCountChanged(int start, int length, int before, CharSequence s) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    switch (mode) {
      case 0:
        final ExpandingEditText edit = target;
        final ViewGroup.LayoutParams params = edit.getLayoutParams();
        final int count;
        // With a layout height of -3, the count is compared first and a new layout is requested
        // only when it changed; any other height stores the count without requesting layout.
        if (params != null && params.height == -3)
        {
            // The count is the line count clamped to 1..maxLines: 0 lines give 1, 7 lines with
            // maxLines 5 give 5, and 3 lines give 3.
            count = edit.getLineCount() == 0 ? 1 : (edit.getLineCount() > edit.getMaxLines() ?
                    edit.getMaxLines() : edit.getLineCount());
            if (edit.visibleLines != count) {
                edit.visibleLines = edit.getLineCount() == 0 ? 1 : (edit.getLineCount() > edit.getMaxLines() ?
                        edit.getMaxLines() : edit.getLineCount());
                edit.requestLayout();
            }
        } else
            edit.visibleLines = edit.getLineCount() == 0 ? 1 : (edit.getLineCount() > edit.getMaxLines() ?
                    edit.getMaxLines() : edit.getLineCount());
        break;
      default:
        // The target must also be a ListenableEditText or the cast throws; listeners are invoked
        // in list order with the Editable.
        for (Function1<Object, Object> listener : ((ListenableEditText) target).afterTextChangedListeners) {
          listener.invoke(s);
        }
        break;
    }
  }

}
