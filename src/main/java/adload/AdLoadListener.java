/*
 * A one-method callback taking no arguments and returning nothing.
 */
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
