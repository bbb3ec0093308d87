// Stand-in for the IronSource LevelPlay native ad: a failed load goes to its listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public interface Listener {
        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);
    }

    private final Listener listener;

    public LevelPlayNativeAd(Listener listener) {
        this.listener = listener;
    }

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        if (ad.listener != null) ad.listener.onAdLoadFailed(ad, error);
    }
}
