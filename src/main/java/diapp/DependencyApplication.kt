/*
 * Creates a fresh Koin application; container reads its Koin instance on every access.
 */
package diapp

import org.koin.core.KoinApplication

/** Koin's application, whose container the app starts. */
class DependencyApplication {
    val application = KoinApplication.init()
    val container get() = application.koin
}
