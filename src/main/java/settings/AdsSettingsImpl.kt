/*
 * Holds ad timing values, a chosen loading mode and the test device ids. code() reports the
 * loading mode, which falls back to 2 while loadModePref is -1.
 */
package settings

import format.AdKind

// The app-wide ads settings. remoteOverrides bits: 1 banner refresh, 2 interstitial interval,
// 4 trial ad-free interval were set by the remote config.
class AdsSettingsImpl : AdKind {
    /**
     * The bits combine: a value of 3 means the banner refresh and the interstitial interval both
     * came from the remote config.
     */
    @JvmField var remoteOverrides = 0
    @JvmField var bannerRefreshInterval = 0
    @JvmField var interstitialInterval = 0
    @JvmField var trialAdFreeInterval = 0
    @JvmField var loadModePref = -1
    @JvmField val testDeviceIds = HashSet<String>()

    // The preferred loading mode, or 2 (optimal) when none was chosen.
    fun loadingMode(): Int = if (loadModePref > -1) loadModePref else 2

    override fun code(): Int = loadingMode()
}
