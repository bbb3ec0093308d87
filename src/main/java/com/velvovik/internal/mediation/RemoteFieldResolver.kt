package com.velvovik.internal.mediation

import ads.AdSize

// Names the remote field of a network's unit for an ad format, e.g. "rtb_inter".
class RemoteFieldResolver(val first: Any?, val second: Any?, val kind: Int) {
    fun resolve(prefix: String, format: Int, size: AdSize?, rewarded: Boolean, interstitial: Boolean): String =
        prefix + "_" + when {
            rewarded -> "reward"
            interstitial -> "inter"
            size == AdSize.MEDIUM_RECTANGLE -> "mrec"
            else -> "banner"
        }
}
