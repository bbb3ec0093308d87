// Stand-in for Firebase Remote Config's cache of one container (active or defaults), kept in memory.
package remoteconfigcore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCache {
    private var container: ConfigContainer? = null

    fun getContainer() = container

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }
}
