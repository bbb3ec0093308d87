// Stand-in for the Bigo Ads SDK's internal logger (the SDK is not served): writes to Android's log.
package sg.bigo.ads.common.t;

import android.util.Log;

public final class a_2 {
    public static void a(int first, int second, String tag, String message) {
        Log.println(Log.INFO, tag, first + ":" + second + " " + message);
    }
}
