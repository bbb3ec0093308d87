// Stand-in for the Yandex Mobile Ads SDK's load error; code 4 is no fill.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
