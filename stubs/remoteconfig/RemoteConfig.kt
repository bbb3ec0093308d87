// Stand-in for Firebase Remote Config's client: no server is reached; it keeps active and default
// values and answers from the active ones, then the defaults.
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import remoteconfigcore.ConfigCache
import remoteconfigcore.ParameterHandler

class RemoteConfig private constructor() {
    val activeCache = ConfigCache()
    val defaultsCache = ConfigCache()
    val parameterHandler = ParameterHandler(activeCache, defaultsCache)

    /**
     * Unlike Firebase, a missing key returns the empty string without logging through
     * logParameterValueDoesNotExist.
     */
    fun getString(key: String): String =
        ParameterHandler.getStringFromCache(activeCache, key)
            ?: ParameterHandler.getStringFromCache(defaultsCache, key) ?: ""

    /** There is no server to fetch from: nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
