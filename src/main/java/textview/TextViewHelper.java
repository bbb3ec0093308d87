/*
 * Wraps one TextView reference, fixed when the helper is built.
 */
package textview;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
