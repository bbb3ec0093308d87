// Stand-in for the Yandex Mobile Ads SDK's impression data: its raw JSON.
package com.yandex.mobile.ads.common

class ImpressionData(val rawData: String)
