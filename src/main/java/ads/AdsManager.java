/*
 * What an ad manager reports about itself, and how it shows interstitials.
 */
package ads;

import android.app.Activity;

public interface AdsManager {
    String getManagerId();

    boolean isInterstitialReady();

    boolean isFullscreenAdVisible();

    void showInterstitial(Activity activity);
}
