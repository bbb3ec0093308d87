package androidx.appcompat.app;

import menu.MenuModel;

/** A window panel: its feature id and its menu. */
public class C_2 {
    public int a;
    public MenuModel h;

    public C_2(int featureId) {
        a = featureId;
    }
}
