/*
 * A mutable panel record; menu stays null until assigned, and featureId may change later.
 */
package androidx.appcompat.app;

import menu.MenuModel;

/** A window panel: its feature id and its menu. */
public class PanelState {
    public int featureId;
    public MenuModel menu;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
