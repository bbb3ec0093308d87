/*
 * Keeps RemoteConfig objects by key in a process-wide map and stores their JSON in the
 * "cas_config" preferences. loadCached looks only in the map, so it finds a key only after save or
 * a successful loadFromStorage in this process. loadFromStorage parses the stored JSON and adds
 * the result to the map. Every map access holds the map's own lock. formatAmount uses Locale.US,
 * so the decimal mark is a dot whatever the default locale is.
 */
package util

import android.content.Context
import com.velvovik.internal.RemoteConfig
import org.json.JSONObject
import java.util.Locale

// Remote configurations by manager key: in memory for this run, and in preferences across runs.
object ConfigCache {
    private val memory = HashMap<String, RemoteConfig>()

    @JvmStatic
    fun loadCached(context: Context, key: String): RemoteConfig? = synchronized(memory) { memory[key] }

    @JvmStatic
    fun loadFromStorage(context: Context, key: String): RemoteConfig? {
        val json = context.getSharedPreferences("cas_config", 0).getString(key, null) ?: return null
        return try {
            RemoteConfig(JSONObject(json)).also { synchronized(memory) { memory[key] = it } }
        } catch (e: Throwable) {
            errors.ErrorLogger.logError(e, "Read cached configuration: ", e)
            null
        }
    }

    @JvmStatic
    fun save(context: Context, key: String, config: RemoteConfig) {
        // The map is updated before the asynchronous preference write, so loadCached returns the
        // new config at once.
        synchronized(memory) { memory[key] = config }
        context.getSharedPreferences("cas_config", 0).edit().putString(key, config.json.toString()).apply()
    }

    /** Two decimals with a dot, e.g. 4.99 or 2.50. */
    fun formatAmount(amount: Double): String = String.format(Locale.US, "%.2f", amount)
}
