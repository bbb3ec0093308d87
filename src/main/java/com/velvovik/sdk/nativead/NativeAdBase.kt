/*
 * destroy only calls disposeAd, which does nothing unless a network overrides it.
 */
package com.velvovik.sdk.nativead

// The content of a loaded native ad
abstract class NativeAdBase {
    // Networks release their native ad here.
    open fun disposeAd() {}

    fun destroy() {
        disposeAd()
    }
}
