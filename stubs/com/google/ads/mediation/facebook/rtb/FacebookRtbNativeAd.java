// Stand-in for the Meta adapter's native ad of Google Mobile Ads mediation (ad SDK, not served).
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    /** Told of the native ad's video events; set once the ad has loaded. */
    public MediationNativeAdCallback d;
}
