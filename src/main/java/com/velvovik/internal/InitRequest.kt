/*
 * Fetches a manager's remote configuration. send builds a POST request with a JSON body and stores
 * it in client; run then executes it off the main thread, caches the parsed configuration and
 * passes the configuration or a failure status to the target on the main thread. send must come
 * before run, because run dereferences client.request.
 */
package com.velvovik.internal

import android.content.Context
import android.os.Looper
import android.util.Log
import app.util2.DivUtils
import com.velvovik.internal.impl.InitializationImpl
import com.velvovik.sdk.base.ThreadHelper
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.json.JSONException
import org.json.JSONObject
import util.ConfigCache

// The configuration request of one manager: its answer is cached and applied to the manager on
// the main thread; a failed connection is applied as "Connection failed".
class InitRequest(context: Context, private val target: InitializationImpl) : Runnable {

    class Request(private var url: String) {
        private var method = "GET"
        private var body: String? = null

        fun setUrl(url: String) {
            this.url = url
        }

        fun setMethod(method: String, body: String?) {
            this.method = method
            this.body = body
        }

        fun execute(): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Both timeouts are 10 seconds, so a stalled server fails the run within about 20
                // seconds instead of holding the executor thread.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.requestMethod = method
                // Only a request with a body writes output; a GET leaves doOutput off.
                body?.let {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { out -> out.write(it.toByteArray()) }
                }
                // Any status other than 200, including other 2xx codes, throws, so run reports it
                // as Connection failed.
                if (connection.responseCode != 200) throw java.io.IOException("HTTP " + connection.responseCode)
                return connection.inputStream.use { String(it.readBytes()) }
            } finally {
                // The connection is closed on success and on a throw alike.
                connection.disconnect()
            }
        }
    }

    class Client {
        var request: Request? = null
    }

    val client = Client()
    private val appContext = context.applicationContext

    fun send(context: Context, adTypes: Int, managerId: String) {
        val request = Request(endpoint)
        client.request = request
        val body = JSONObject()
            .put("platform", 0)
            .put("bundle", managerId)
            .put("hash", hash(managerId))
            .put("adTypes", adTypes)
            .put("package", context.packageName)
        request.setMethod("POST", body.toString())
    }

    override fun run() {
        // The request never runs on the main thread: from there it moves to the executor.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadHelper.executor.execute(this)
            return
        }
        var config: RemoteConfig? = null
        var status: String? = null
        try {
            // A body that is not JSON, or a network entry without "net", throws JSONException and
            // gives Invalid configuration; anything else thrown, such as an IOException or a
            // missing request, gives Connection failed.
            val json = JSONObject(client.request!!.execute())
            // The fetch time is stored in the JSON, so RemoteConfig.isActual can age the
            // configuration later.
            json.put("time", System.currentTimeMillis())
            config = RemoteConfig(json)
            // Saving comes before the main-thread call; if saving throws, config is already set
            // and status also becomes Connection failed.
            ConfigCache.save(appContext, DivUtils.getSortKeyPrefix(target), config)
        } catch (e: JSONException) {
            Log.e("CAS.AI", "Initialization: invalid configuration", e)
            status = "Invalid configuration"
        } catch (e: Throwable) {
            Log.w("CAS.AI", "Initialization: connection failed: $e")
            status = "Connection failed"
        }
        // The target is always called on the main thread, even after a failure, since every
        // Throwable is caught above.
        ThreadHelper.runOnMain(Runnable { target.applyRemoteConfig(config, status) })
    }

    companion object {
        // Where configurations are requested: this machine, so that no run reaches an outside
        // host; tests point it at a server they start.
        @JvmField
        var endpoint = "http://localhost/Scr/cas.php"

        /**
         * The hash is the MD5 of the manager id, each byte written as two lowercase hex digits, so
         * the 16-byte digest gives 32 characters.
         */
        @JvmStatic
        fun hash(managerId: String): String =
            MessageDigest.getInstance("MD5").digest(managerId.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
