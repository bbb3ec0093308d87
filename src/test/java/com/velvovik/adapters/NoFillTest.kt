/*
 * Requests an ad from three adapters after giving the ad services an application context, and
 * expects each request to end in the no-fill status once the main looper has run.
 */
package com.velvovik.adapters

import android.os.Looper
import com.velvovik.adapters.unity.UnityFullscreenAd
import com.velvovik.adapters.vungle.VungleNativeLoader
import com.velvovik.adapters.yandex.YandexBannerAd
import com.velvovik.internal.services.AdsServices
import com.velvovik.mediation.FullscreenAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoFillTest {
    @Test
    fun aRequestToAStoodInNetworkEndsInNoFill() {
        // The context service must be in place before any adapter makes a request.
        AdsServices.contextService = AdsServices.createContext(RuntimeEnvironment.getApplication())
        for (ad in listOf<FullscreenAd>(UnityFullscreenAd("unity"), YandexBannerAd("yandex", null, null), VungleNativeLoader("vungle"))) {
            ad.requestAd()
            // Idling runs the work the request posted before the status is read. The placement id
            // serves as the failure message, so a failure names the adapter.
            shadowOf(Looper.getMainLooper()).idle()
            // 33: failed with no fill
            assertEquals(ad.placementId, 33, ad.statusCode)
        }
    }
}
