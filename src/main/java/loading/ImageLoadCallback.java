/*
 * An immutable bundle for image-load completion: every part except the int placeholder colour is
 * held as an untyped Object, set once in the constructor.
 */
package loading;

/** What to do once an image has loaded, or when it fails: the placeholder, then the loaded callback. */
public class ImageLoadCallback {
    public final Object state;
    public final Object onPlaceholder;
    public final Object loader;
    public final int placeholderColor;
    public final Object onLoaded;

    public ImageLoadCallback(Object state, Object onPlaceholder, Object loader, int placeholderColor, Object onLoaded) {
        this.state = state;
        this.onPlaceholder = onPlaceholder;
        this.loader = loader;
        this.placeholderColor = placeholderColor;
        this.onLoaded = onLoaded;
    }
}
