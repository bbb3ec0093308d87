/*
 * A ListPopupWindow built with a theme attribute, whose list view is switched to single-choice
 * mode; its PopupHelper receives this popup at construction.
 */
package app.widget;

import android.content.Context;
import android.widget.AbsListView;

import androidx.appcompat.widget.ListPopupWindow;

public final class ChoicePopup extends ListPopupWindow {

    public final Context context;
    public final PopupHelper helper;

    public ChoicePopup(Context context) {
        super(context, null, 2130969335);
        this.context = context;
        helper = new PopupHelper(this);
    }

    @Override
    public final void show() {
        // The list view exists only after the first show, so the first call shows once to create
        // it, sets single choice, and shows again; later calls show once.
        if (getListView() == null) {
            super.show();
            if (getListView() != null)
                getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }
        super.show();
    }

}
