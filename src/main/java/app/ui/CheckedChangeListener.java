package app.ui;

import A7.l_2;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.gardalio.headshot.ui.views.CustomSwitch;

/**
 * kind selects how view is cast. 0 enables a Button, 1 calls the CustomSwitch callback, and any
 * other value forwards to the Chip's field. A view of the wrong type throws ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;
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
                final l_2 listener = ((CustomSwitch) view).onSwitchCheckedCallback;
                if (listener != null) listener.invoke(isChecked);
                break;
            default:
                final CompoundButton.OnCheckedChangeListener check
                        = ((Chip) view).j;
                if (check != null) check.onCheckedChanged(buttonView, isChecked);
                break;
        }
    }

}
