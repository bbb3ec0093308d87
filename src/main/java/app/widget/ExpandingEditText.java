/*
 * The constructor attaches an EditTextWatcher built on the view itself, so every text change
 * reaches it; visibleLines starts at one.
 */
package app.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text that grows with its lines, up to its max lines; EditTextWatcher counts them. */
public class ExpandingEditText extends AppCompatEditText {

    public int visibleLines = 1;

    public ExpandingEditText(Context context) {
        super(context);
        addTextChangedListener(new EditTextWatcher(this, 0));
    }
}
