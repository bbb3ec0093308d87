// Stand-in for the Mintegral SDK's native listeners.
package com.mbridge.msdk.out

interface NativeListener {
    interface NativeAdListener {
        fun onAdLoaded(ads: MutableList<Campaign>?, nativeType: Int)

        fun onAdLoadError(message: String?)

        fun onAdFramesLoaded(campaigns: MutableList<Frame>?)
    }
}
