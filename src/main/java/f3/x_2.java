package f3;

/** Marks a media drm's description. */
public interface x_2 {
}
