// Stand-in for Meta Audience Network's AdViewParentApi (ad network SDK, not served).
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
