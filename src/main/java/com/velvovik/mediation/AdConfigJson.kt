/*
 * Wraps a JSON config string and makes its getters strict: a missing key, an empty string or a
 * numeric zero raises MissingKeyException. Interstitial and rewarded values are read through fixed
 * key prefixes.
 */
package com.velvovik.mediation

import errors.MissingKeyException
import org.json.JSONException
import org.json.JSONObject

class AdConfigJson @Throws(JSONException::class) constructor(json: String) : JSONObject(json) {

    override fun opt(key: String?): Any? {
        return if (key == null) null else super.opt(key)
    }

    /**
     * For key "id" this reads "inter_id", with the same empty check as getString.
     */
    fun getInterString(key: String): String {
        return getString("inter_$key")
    }

    fun getRewardString(key: String): String {
        return getString("reward_$key")
    }

    override fun getInt(name: String): Int {
        val value = optInt(name, 0)
        if (value == 0) throw MissingKeyException(name)
        return value
    }

    override fun getLong(name: String): Long {
        val value = optLong(name, 0)
        if (value == 0L) throw MissingKeyException(name)
        return value
    }

    override fun getString(name: String): String {
        val value = optString(name)
        if (value.isEmpty()) throw MissingKeyException(name)
        return value
    }
}
