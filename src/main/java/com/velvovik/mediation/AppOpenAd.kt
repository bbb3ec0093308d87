/*
 * Networks subclass this to load an app-open ad with a context, reporting to the given callback.
 */
package com.velvovik.mediation

import ads.AdContentCallback
import android.content.Context

abstract class AppOpenAd {
    abstract fun load(context: Context, callback: AdContentCallback)
}
