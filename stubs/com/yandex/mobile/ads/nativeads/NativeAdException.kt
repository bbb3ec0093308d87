// Stands in for the Yandex Mobile Ads SDK's native binding failure.
package com.yandex.mobile.ads.nativeads

class NativeAdException(message: String) : Exception(message)
