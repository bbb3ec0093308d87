/*
 * Three mutable, untyped slots, each null until something assigns it.
 */
package resize;

/** State of an MRAID resize: the bridge it reads and the web view it resizes. */
public class ResizeController {
    public Object jsBridge;
    public Object webView;
    public Object currentState;
}
