// Stand-in for Firebase Remote Config's parameter reader over the active and defaults caches.
package remoteconfigcore

import android.util.Log
import org.json.JSONException

/**
 * Reads keys and strings straight from a cache's container, giving an empty set or null when
 * absent; callListeners is empty, unlike Firebase's, which notifies its listeners.
 */
class ParameterHandler(val activeCache: ConfigCache, val defaultsCache: ConfigCache) {

    /** Nothing registers personalization listeners here. */
    fun callListeners(key: String, container: ConfigContainer?) {}

    companion object {
        @JvmStatic
        fun getKeysFromCache(cache: ConfigCache): Set<String> =
            cache.getContainer()?.configs?.keys()?.asSequence()?.toSet() ?: emptySet()

        @JvmStatic
        fun getStringFromCache(cache: ConfigCache, key: String): String? = try {
            cache.getContainer()?.configs?.getString(key)
        } catch (e: JSONException) {
            null
        }

        @JvmStatic
        fun logParameterValueDoesNotExist(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
