// Stand-in for IronSource's Yandex interstitial adapter: it hands the request to the loader.
package com.ironsource.adapters.yandex.interstitial;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public final class b_2 {
    public static void c(InterstitialAdLoader loader, AdRequestConfiguration configuration) {
        loader.loadAd(configuration);
    }
}
