package com.android.billingclient.api

import ads.AdsManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import sql.DatabaseHandle

class r_2 {
    companion object {
        /** The "billing" preferences, set at start. */
        lateinit var a: SharedPreferences
        var b: Application? = null
        var c: AdsManager? = null

        // The mediation's own preferences
        @JvmStatic
        fun Y0(context: Context): SharedPreferences = context.getSharedPreferences("com.cleversolutions.ads.file", 0)

        // Adds the formats in flags to those this app has used.
        @JvmStatic
        fun X0(preferences: SharedPreferences, flags: Int) {
            val used = preferences.getInt("used_ad_types", 0)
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
