/*
 * Two uses share this class. An instance made from a window hides the system bars and lets a swipe
 * show them briefly. The companion holds app-wide objects set at start, plus static helpers for ad
 * loads, the mediation's preferences and a database handle. Instances made with the no-argument
 * constructor have no controller, so the bar calls throw on them.
 */
package com.android.billingclient.api

import ads.AdsManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import sql.DatabaseHandle
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

open class r_2() {
    private var controller: WindowInsetsControllerCompat? = null

    /** Controls the window's system bars through AndroidX, which picks the way for the SDK level. */
    constructor(window: Window) : this() {
        controller = WindowInsetsControllerCompat(window, window.decorView)
    }

    /** Bars hidden this way come back for a while on a swipe. */
    fun showTransientBarsBySwipe() {
        controller!!.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** Hides the bars of the given WindowInsetsCompat types. */
    fun hide(types: Int) {
        controller!!.hide(types)
    }

    companion object {
        /** The "billing" preferences, set at start. */
        lateinit var a: SharedPreferences
        var b: Application? = null
        var c: AdsManager? = null

        // A Pangle load failure reported to the agent: 20001 is no fill.
        @JvmStatic
        fun onPangleLoadFailed(agent: com.velvovik.mediation.FullscreenAd, code: Int, message: String?) {
            // Any other code passes the SDK's message on, with 0.
            if (code == 20001) agent.onAdFailedToLoad(3) else agent.onAdFailedToLoad(message, 0)
        }

        // Keeps the loaded Pangle ad on its holder; false when none came.
        @JvmStatic
        fun keepPangleAd(holder: com.velvovik.adapters.pangle.PangleAdHolder, ad: com.bytedance.sdk.openadsdk.api.PangleAd?): Boolean {
            // The holder is always given the ad, even null; only the return value tells whether
            // one came.
            holder.setPangleAd(ad)
            return ad != null
        }

        // The mediation's own preferences
        @JvmStatic
        fun mediationPreferences(context: Context): SharedPreferences = context.getSharedPreferences("com.cleversolutions.ads.file", 0)

        // Adds the formats in flags to those this app has used.
        @JvmStatic
        fun addUsedAdTypes(preferences: SharedPreferences, flags: Int) {
            val used = preferences.getInt("used_ad_types", 0)
            // Writes only when flags add bits: with used 0b101, flags 0b100 write nothing, while
            // flags 0b010 store 0b111.
            if ((used or flags) != used) preferences.edit().putInt("used_ad_types", used or flags).apply()
        }

        // Ends the transaction open on the handle's database.
        @JvmStatic
        fun X(handle: DatabaseHandle) = handle.database.endTransaction()

        // Closes the handle.
        @JvmStatic
        fun R(handle: DatabaseHandle) = handle.close()
    }
}
