package androidx.appcompat.widget;

/** Marks a toolbar menu view's callback. */
public interface c1_2 {
}
