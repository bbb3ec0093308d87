/*
 * Runs LoadingTask against a local HTTP server that answers every path with the text held in
 * answer, and checks which AppSettings field the answered address lands in. serve starts the
 * server before each test and points LoadingTask.publicAddressUrl at it. lookUp sets the answer,
 * runs the task on the calling thread with a fresh AppSettings and returns that settings object.
 */
package com.velvovik.adapters.exchange.rendering.loading

import com.sun.net.httpserver.HttpServer
import com.velvovik.internal.services.AppSettings
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicAddressLookupTest {
    /**
     * Port 0 lets the system pick a free port, and the real port is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var answer = ""

    @Before
    fun serve() {
        server.createContext("/") { exchange ->
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        LoadingTask.publicAddressUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() = server.stop(0)

    private fun lookUp(address: String): AppSettings {
        answer = address
        return AppSettings().also { LoadingTask(it, 15).run() }
    }

    @Test
    fun theAnsweredAddressIsStoredByItsKind() {
        // An IPv4 answer with a trailing newline still lands in ipv4. An IPv6 answer lands in
        // ipv6, and text that is no address sets neither field.
        assertEquals("203.0.113.7", lookUp("203.0.113.7\n").ipv4)
        assertEquals("2001:db8::1", lookUp("2001:db8::1").ipv6)
        val invalid = lookUp("not an address")
        assertNull(invalid.ipv4)
        assertNull(invalid.ipv6)
    }
}
