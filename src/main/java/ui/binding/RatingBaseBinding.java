/*
 * Abstract holder for a button, an image, a scaled rating bar and a rating text in public final
 * fields. The constructor gives BindingBase only the root, a zero count and null, then keeps the
 * four views in argument order.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

import binding.BindingBase;

public abstract class RatingBaseBinding extends BindingBase {
  public final MaterialButton button;
  public final AppCompatImageView image;
  public final ScaleRatingBar ratingBar;
  public final AppCompatTextView ratingText;

  public RatingBaseBinding(
      View root,
      MaterialButton button,
      AppCompatImageView image,
      ScaleRatingBar ratingBar,
      AppCompatTextView ratingText) {
    super(
        root,
        0,
        null
    );
    this.button = button;
    this.image = image;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
  }
}
