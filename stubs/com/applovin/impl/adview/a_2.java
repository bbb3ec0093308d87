// Stand-in for the AppLovin SDK's ad view controller: it shows no ad.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public final class a_2 {
    public static void a(a_2 controller, MotionEvent event) {
    }

    public static void t(a_2 controller, WebView webView) {
    }

    public static void n(a_2 controller, AppLovinAd ad) {
    }
}
