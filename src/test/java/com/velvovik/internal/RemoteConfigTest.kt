/*
 * Checks how RemoteConfig reads a JSON object. Missing numbers read as -1, and missing strings,
 * prices and networks read as null or empty. Ecpm arrays become float arrays, and each network
 * entry needs a net name and keeps its whole object as payload. merge takes the other config's
 * present values and networks, and isActual compares the stored time with a time to live.
 */
package com.velvovik.internal

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun absentValuesReadAsUnset() {
        val config = RemoteConfig(JSONObject("{}"))
        assertEquals(-1, config.interstitialInterval)
        assertEquals(-1, config.segmentPercent)
        assertEquals(-1, config.consentFlowMode)
        assertNull(config.countryCode)
        assertNull(config.bannerEcpm)
        assertTrue(config.networks.isEmpty())
    }

    @Test
    fun pricesAndNetworksFollowTheirArrays() {
        val config = RemoteConfig(JSONObject("""{"interstitialEcpm":[1.5,2],"networks":[{"net":"AdMob"},{"net":"Yandex","appId":"7"}]}"""))
        assertArrayEquals(floatArrayOf(1.5f, 2f), config.interstitialEcpm, 0f)
        assertEquals(listOf("AdMob", "Yandex"), config.networks.map { it.network })
        // The payload keeps the whole entry, so fields beyond net, such as appId, can still be
        // read.
        assertEquals("7", config.networks[1].payload!!.getString("appId"))
    }

    @Test(expected = JSONException::class)
    fun networkWithoutNameIsRejected() {
        // An entry without net makes the constructor throw JSONException.
        RemoteConfig(JSONObject("""{"networks":[{"appId":"7"}]}"""))
    }

    @Test
    fun mergeTakesTheOtherValuesAndNetworks() {
        val config = RemoteConfig(JSONObject("""{"countryCode":"DE","segment":2}"""))
        config.merge(RemoteConfig(JSONObject("""{"countryCode":"FR","networks":[{"net":"Bigo"}]}""")))
        assertEquals("FR", config.countryCode)
        // segment is absent from the merged config, so 2 stays, while the networks become the
        // other config's single entry.
        assertEquals(2, config.segment)
        assertEquals("Bigo", config.networks.single().network)
    }

    @Test
    fun storedConfigurationIsActualForItsTimeToLive() {
        val now = System.currentTimeMillis()
        assertTrue(RemoteConfig(JSONObject().put("time", now)).isActual)
        // 3,601,000 ms is one hour and one second, too old when no ttl is given. A ttl of 7200
        // keeps the same age actual, and a config with no time is never actual.
        assertFalse(RemoteConfig(JSONObject().put("time", now - 3_601_000)).isActual)
        assertTrue(RemoteConfig(JSONObject().put("time", now - 3_601_000).put("ttl", 7200)).isActual)
        assertFalse(RemoteConfig(JSONObject()).isActual)
    }
}
