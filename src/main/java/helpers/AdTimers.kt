/*
 * Last show time plus the interval, seconds times 1000, minus now: shown at 10,000 ms with 30 s,
 * at 25,000 ms this gives 15,000.
 */
package helpers

import com.velvovik.internal.content.FullscreenContentHandler
import core.AdsGlobals

object AdTimers {
    // Milliseconds until the next interstitial may show; 0 or less when it may show now.
    @JvmStatic
    fun interstitialCooldown(): Long =
        FullscreenContentHandler.lastShowTime.get() + AdsGlobals.settings.interstitialInterval * 1000L - System.currentTimeMillis()
}
