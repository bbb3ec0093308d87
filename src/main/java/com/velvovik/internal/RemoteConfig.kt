/*
 * Wraps the served configuration JSON and reads each setting from it on every access, so the
 * getters reflect the current JSON. Only the network list is parsed ahead, and merge rebuilds it.
 * isActual compares now with time plus ttl: time 1000000 and no ttl stay actual until 1000000 +
 * 3600 * 1000 = 4600000 ms, and a missing time reads as 0, so such a configuration is never
 * actual.
 */
package com.velvovik.internal

import org.json.JSONArray
import org.json.JSONObject

// The mediation configuration served for a manager id, read from its JSON. Absent numbers read as
// -1 where -1 means "not set remotely".
class RemoteConfig(@JvmField val json: JSONObject) {

    class Network(val network: String, var payload: JSONObject?)

    @JvmField var applied = false
    /**
     * Parsed at construction and again only in merge.
     */
    var networks: List<Network> = parseNetworks()

    /**
     * Setting null removes the key, since JSONObject.put with a null value removes it.
     */
    var admobAppId: String?
        get() = text("admobAppId")
        set(value) { json.put("admobAppId", value) }
    val appOpenUnitId get() = text("appOpenUnitId")
    val waterfall get() = text("waterfall")
    val countryCode get() = text("countryCode")
    val countryIso3 get() = text("countryIso3")
    val ipAddress get() = text("ipAddress")
    val primaryTag get() = text("primaryTag")
    val secondaryTag get() = text("secondaryTag")
    val segmentDataKey get() = text("segmentDataKey")
    val privacyPolicy get() = text("privacyPolicy")
    val ignoredIds get() = texts("ignoredIds")
    val ignoredBundles get() = texts("ignoredBundles")
    val ignoredDomains get() = texts("ignoredDomains")
    val bannerEcpm get() = prices("bannerEcpm")
    val interstitialEcpm get() = prices("interstitialEcpm")
    val rewardedEcpm get() = prices("rewardedEcpm")
    /**
     * optInt returns the default shown both for a missing key and for a value that cannot be read
     * as a number.
     */
    val contextTimeout get() = json.optInt("contextTimeout", 0)
    val bannerRefreshInterval get() = json.optInt("bannerRefreshInterval", -1)
    val interstitialInterval get() = json.optInt("interstitialInterval", -1)
    val trialAdFreeInterval get() = json.optInt("trialAdFreeInterval", -1)
    val segment get() = json.optInt("segment", 0)
    val segmentPercent get() = json.optInt("segmentPercent", -1)
    val privacyFlags get() = json.optInt("privacyFlags", 0)
    val consentFlowMode get() = json.optInt("consentFlowMode", -1)

    // A stored configuration stays in use for ttl seconds (1 hour unless served) after "time".
    val isActual: Boolean
        get() = System.currentTimeMillis() < json.optLong("time") + json.optLong("ttl", 3600) * 1000

    // The other configuration's values replace this one's under the same keys.
    fun merge(other: RemoteConfig) {
        // Keys missing from the other configuration are kept, so a merge overlays values and does
        // not replace the whole configuration.
        for (key in other.json.keys()) json.put(key, other.json.get(key))
        networks = parseNetworks()
    }

    /**
     * A missing key and an empty value both read as null.
     */
    private fun text(key: String): String? = json.optString(key).ifEmpty { null }

    private fun texts(key: String): List<String>? {
        val array = json.optJSONArray(key) ?: return null
        return List(array.length()) { array.getString(it) }
    }

    private fun prices(key: String): FloatArray? {
        val array = json.optJSONArray(key) ?: return null
        // Each price is read as a double and narrowed to float.
        return FloatArray(array.length()) { array.getDouble(it).toFloat() }
    }

    private fun parseNetworks(): List<Network> {
        val array = json.optJSONArray("networks") ?: JSONArray()
        return List(array.length()) {
            val item = array.getJSONObject(it)
            // Every entry must be an object with a "net" string, or JSONException is thrown from
            // the constructor; the whole entry is kept as the payload.
            Network(item.getString("net"), item)
        }
    }
}
