/*
 * Holds one ChoicePopup, fixed once the helper is built.
 */
package app.widget;

/** Keeps the popup it helps. */
public final class PopupHelper {

    public final ChoicePopup popup;

    public PopupHelper(ChoicePopup popup) {
        this.popup = popup;
    }
}
