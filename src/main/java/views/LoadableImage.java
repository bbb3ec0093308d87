package views;

/** A view an image can be loaded into. */
public interface LoadableImage {
}
