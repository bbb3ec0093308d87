/*
 * Sends a GET to a tracking URL on whatever thread runs it. Reading responseCode is what sends the
 * request, and the connection is closed whatever the outcome. Any failure, including a malformed
 * URL, is only logged.
 */
package com.velvovik.adapters.yandex

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/** Sends a notice to a tracking URL; kind 0 is a win notice. The answer is not read. */
internal class TrackingUrlTask(private val url: String, private val kind: Int) : Runnable {
    override fun run() {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.w("CAS.AI", "Tracking URL failed: $e")
        }
    }
}
