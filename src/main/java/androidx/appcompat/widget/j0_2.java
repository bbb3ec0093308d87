package androidx.appcompat.widget;

/** Marks a popup menu's listener. */
public interface j0_2 {
}
