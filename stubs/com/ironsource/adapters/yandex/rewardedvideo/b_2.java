// Stand-in for IronSource's Yandex rewarded adapter: it hands the request to the loader.
package com.ironsource.adapters.yandex.rewardedvideo;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class b_2 {
    public static void c(RewardedAdLoader loader, AdRequestConfiguration configuration) {
        loader.loadAd(configuration);
    }
}
