/*
 * Starts the mediation manager the way the app does and checks the init result against a local
 * configuration server that records each request body. serve binds an HttpServer on a free port
 * with a /config handler that gives a fixed status and body, then points InitRequest.endpoint at
 * it. start builds a ManagerBuilderImpl, hands it to InitializationImpl and pumps the main looper
 * until the listener reports or ten seconds pass. The tests cover a served configuration spread
 * over the global settings and services, a second start served from cache, an endpoint with
 * nothing listening, and a body that is not a configuration.
 */
package com.velvovik.internal

import ads.AdType
import ads.InitializationResult
import com.sun.net.httpserver.HttpServer
import com.velvovik.internal.impl.InitializationImpl
import com.velvovik.internal.impl.ManagerBuilderImpl
import com.velvovik.internal.services.AdsServices
import core.AdsGlobals
import events.EventListener
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// The manager's start against a configuration server on this machine. Manager ids differ in
// length or first letter, so that each test has its own configuration cache key.
@RunWith(RobolectricTestRunner::class)
class MediationStartTest {
    /**
     * Stays null in the test that never serves, so stop() skips it.
     */
    private var server: HttpServer? = null
    private val requests = ArrayList<String>()

    private fun serve(status: Int, answer: String) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config") { exchange ->
            synchronized(requests) { requests.add(String(exchange.requestBody.readBytes())) }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        this.server = server
        InitRequest.endpoint = "http://127.0.0.1:" + server.address.port + "/config"
    }

    @After
    fun stop() {
        server?.stop(0)
    }

    // Builds the manager as App.onCreate does and waits for its init listener.
    private fun start(managerId: String): InitializationResult {
        val builder = ManagerBuilderImpl()
        builder.managerId = managerId
        // Only interstitial and rewarded ads are enabled, combined as bit flags.
        builder.enabledTypes = AdType.Interstitial.toFlag() or AdType.Rewarded.toFlag()
        builder.contextService = AdsServices.initialize(AdsServices.createContext(RuntimeEnvironment.getApplication()))
        var heard: InitializationResult? = null
        builder.listener = object : EventListener {
            override fun onResult(info: InitializationResult) {
                heard = info
            }
        }
        InitializationImpl(builder)
        // The loop idles the main looper between 10 ms sleeps, so work posted there runs while the
        // answer is awaited. If nothing comes within ten seconds, heard!! throws.
        val deadline = System.currentTimeMillis() + 10000
        while (heard == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return heard!!
    }

    @Test
    fun servedConfigurationFinishesTheStart() {
        serve(200, """{"countryCode":"DE","ipAddress":"2001:db8::1","interstitialInterval":45,
            "bannerRefreshInterval":20,"privacyFlags":13,"segmentPercent":25,"ignoredIds":["a","b"]}""")
        val result = start("com.example.served")

        assertNull(result.message)
        assertTrue(result.manager.initialized)
        assertEquals("DE", result.manager.settings.countryCode)
        // The served two-letter country code appears in its three-letter form in targeting.
        assertEquals("DEU", AdsServices.targeting.countryIso3)
        assertEquals(45, AdsGlobals.settings.interstitialInterval)
        assertEquals(2, AdsGlobals.settings.remoteOverrides and 2)
        assertEquals(20, AdsGlobals.settings.bannerRefreshInterval)
        // privacy bits: 1 consent sent, 2 clear so denied; 4 opt-out sent, 8 set
        assertEquals(2, AdsServices.privacy.consentStatus)
        assertEquals(1, AdsServices.privacy.optOutStatus)
        // A segmentPercent of 25 gives a ratio of 1 − 25/100 = 0.75.
        assertEquals(0.75f, AdsServices.segments.ratio, 0f)
        assertEquals(setOf("a", "b"), AdsServices.targeting.ignoredIds)
        // Exactly one request was made, and its body names the manager id as the bundle.
        assertTrue(requests.single().contains("\"bundle\":\"com.example.served\""))
    }

    @Test
    fun cachedConfigurationStartsWithoutRequest() {
        serve(200, """{"countryCode":"FR","ipAddress":"2001:db8::1"}""")
        start("cached.app")
        val again = start("cached.app")

        // The second start with the same id uses the cached configuration: still one request, and
        // the same country.
        assertEquals(1, requests.size)
        assertEquals("FR", again.manager.settings.countryCode)
    }

    @Test
    fun noAnswerEndsInConnectionFailure() {
        // Opening and closing a ServerSocket yields a port where nothing listens, so the
        // connection fails.
        val closed = ServerSocket(0).use { it.localPort }
        InitRequest.endpoint = "http://127.0.0.1:$closed/config"
        val result = start("no.answer")

        assertEquals("Connection failed", result.message)
        // Unlike the malformed-body case, a failed connection leaves the manager uninitialized.
        assertFalse(result.manager.initialized)
        // The listener stays registered for a later answer.
        assertNotNull(result.manager.initCallbacks.value)
    }

    @Test
    fun malformedConfigurationFinishesWithCurrentSettings() {
        serve(200, "<html>not a configuration</html>")
        val result = start("bad.config.id")

        // A body that does not parse still marks the manager initialized and reports the message.
        assertEquals("Invalid configuration", result.message)
        assertTrue(result.manager.initialized)
    }
}
