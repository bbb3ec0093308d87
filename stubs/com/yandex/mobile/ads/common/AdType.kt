// Stand-in for the Yandex Mobile Ads SDK's ad types.
package com.yandex.mobile.ads.common

enum class AdType { BANNER, INTERSTITIAL, REWARDED, NATIVE, APP_OPEN_AD, UNKNOWN }
