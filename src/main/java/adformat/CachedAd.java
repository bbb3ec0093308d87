package adformat;

/** A loaded full-screen ad kept in an AdCache. */
public interface CachedAd {
}
