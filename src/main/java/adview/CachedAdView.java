package adview;

/** A loaded view ad kept in an AdCache. */
public interface CachedAdView {
}
