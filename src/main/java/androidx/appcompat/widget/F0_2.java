package androidx.appcompat.widget;

/** A type the app's merged holder implements; it declares nothing it calls. */
public interface F0_2 {
}
