/*
 * Holds one public, untyped ad reference, null until assigned.
 */
package ads;

/** Keeps the app-open ad loaded last. */
public class AppOpenAdManager {
    public Object appOpenAd;
}
