// Stand-in for the Pangle SDK's banner sizes.
package com.bytedance.sdk.openadsdk.api.banner

class PAGBannerSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER_W_320_H_50 = PAGBannerSize(320, 50)
        @JvmField
        val BANNER_W_300_H_250 = PAGBannerSize(300, 250)
        @JvmField
        val BANNER_W_728_H_90 = PAGBannerSize(728, 90)
    }
}
