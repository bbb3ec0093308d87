/*
 * Abstract holder for an icon, a range seek bar and two text views, label and value, in public
 * final fields. NO_ID is zero, and BindingBase receives only the root, a zero count and null
 * before the four views are stored.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gardalio.headshot.ui.views.range_seek_bar.RangeSeekBar;

import binding.BindingBase;

public abstract class SeekBarBaseBinding extends BindingBase {
  public final AppCompatImageView icon;
  public final RangeSeekBar seekBar;
  public final AppCompatTextView label;
  public final AppCompatTextView value;

  public static final int NO_ID = 0;

  public SeekBarBaseBinding(
      View root,
      AppCompatImageView icon,
      RangeSeekBar seekBar,
      AppCompatTextView label,
      AppCompatTextView value) {
    super(
        root,
        0,
        null
    );
    this.icon = icon;
    this.seekBar = seekBar;
    this.label = label;
    this.value = value;
  }
}
