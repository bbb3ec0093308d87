/*
 * Keeps Closeables by key and registers each one with the ViewModel's own addCloseable, so they
 * close when the view model is cleared. setup asks DependencyContext.container for an AppService,
 * does nothing when the container is null, and discards the result.
 */
package welcome

import androidx.lifecycle.ViewModel
import di.DependencyContext
import java.io.Closeable
import service.AppService

/** The welcome screen's view model: its startup task builds the app's service from the container. */
class WelcomeViewModel : ViewModel() {
    private val closeables = HashMap<String, Closeable>()

    fun getCloseable(key: String) = closeables[key]

    fun addCloseable(key: String, closeable: Closeable) {
        closeables[key] = closeable
        addCloseable(closeable)
    }

    fun setup() {
        DependencyContext.container?.get<AppService>()
    }
}
