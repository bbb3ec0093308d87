/*
 * Holds an ad request's key, fixed at construction.
 */
package adload;

public class AdRequest {
    public final String key;

    public AdRequest(String key) {
        this.key = key;
    }
}
