/*
 * Abstract base holding nine views of one layout, all fixed at construction: texts, a button, two
 * groups, a progress bar, a result container and a toolbar. Subclasses must pass the views in the
 * constructor's order. Several of them share a type, so a swap still compiles.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import binding.BindingBase;

/**
 * Holds the calibration screen's views: the loading group with its progress, and the result
 * group with its texts and button.
 */
public abstract class LoadingBindingBase extends BindingBase {
  public final AppCompatTextView description;
  public final MaterialButton button;
  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once.
   */
  public final Group loadingGroup;
  public final Group resultGroup;
  public final LinearProgressIndicator progress;
  public final AppCompatTextView progressText;
  public final LinearLayoutCompat resultContainer;
  public final AppCompatTextView resultText;
  public final MaterialToolbar toolbar;

  public LoadingBindingBase(
      View root,
      AppCompatTextView description,
      MaterialButton button,
      Group loadingGroup,
      Group resultGroup,
      LinearProgressIndicator progress,
      AppCompatTextView progressText,
      LinearLayoutCompat resultContainer,
      AppCompatTextView resultText,
      MaterialToolbar toolbar) {
    super(
        root,
        0,
        null
    );
    this.description = description;
    this.button = button;
    this.loadingGroup = loadingGroup;
    this.resultGroup = resultGroup;
    this.progress = progress;
    this.progressText = progressText;
    this.resultContainer = resultContainer;
    this.resultText = resultText;
    this.toolbar = toolbar;
  }
}
