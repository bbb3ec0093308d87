// Stand-in for the AppLovin SDK's native ad loader task: it loads nothing.
package com.applovin.impl.sdk.nativeAd;

public final class b_2 {
    public static void e(b_2 task, AppLovinNativeAdImpl ad) {
    }
}
