// Stand-in for the AppLovin SDK's fullscreen activity: it shows no ad.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void b(AppLovinFullscreenActivity activity, long delayMillis) {
    }
}
