package androidx.appcompat.app;

import menu.MenuModel;

/** A window panel: its feature id and its menu. */
public class PanelState {
    public int a;
    public MenuModel h;

    public PanelState(int featureId) {
        a = featureId;
    }
}
