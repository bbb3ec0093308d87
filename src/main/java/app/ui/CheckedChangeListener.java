/*
 * Reacts to a compound button's checked change in one of three ways chosen by kind. With 0 it
 * enables or disables a Button to match, with 1 it forwards the new state to a CustomSwitch's
 * callback, and with any other value it replays the event to the listener a Chip holds, found by
 * reflection. The view is cast on every event, so its type must match kind.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.gardalio.headshot.ui.views.CustomSwitch;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;
    /**
     * 0 expects a Button, 1 a CustomSwitch and any other value a Chip; a mismatch throws
     * ClassCastException when the event arrives.
     */
    public final int kind;

    public CheckedChangeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((Button) view).setEnabled(isChecked);
                break;
            case 1:
                // The callback may be unset, in which case the change is dropped.
                final Function1<Boolean, Unit> listener = ((CustomSwitch) view).getOnSwitchCheckedCallback();
                if (listener != null) listener.invoke(isChecked);
                break;
            default:
                // The lookup runs on each event; a null result, when the field is missing or
                // unreadable, drops the event.
                final CompoundButton.OnCheckedChangeListener check = chipListener((Chip) view);
                if (check != null) check.onCheckedChanged(buttonView, isChecked);
                break;
        }
    }

    /** The listener set on the Chip through setOnCheckedChangeListener, which it keeps private. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        try {
            // getDeclaredField searches only Chip itself, not its superclasses, and both a missing
            // field and denied access are caught as ReflectiveOperationException.
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

}
