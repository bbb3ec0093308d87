/*
 * An ExpandingEditText that, when built, attaches an EditTextWatcher made with itself and kind 1.
 * afterTextChangedListeners starts empty and is public, so callers add and remove listeners
 * directly.
 */
package app.text;

import android.content.Context;

import app.widget.EditTextWatcher;
import app.widget.ExpandingEditText;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** An edit text that tells each listener in afterTextChangedListeners when its text changed. */
public class ListenableEditText extends ExpandingEditText {

    public final ArrayList<Function1<Object, Object>> afterTextChangedListeners = new ArrayList<>();

    public ListenableEditText(Context context) {
        super(context);
        addTextChangedListener(new EditTextWatcher(this, 1));
    }
}
