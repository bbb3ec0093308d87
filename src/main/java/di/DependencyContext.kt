/*
 * A process-wide slot for the Koin container, which stays null until something assigns it.
 */
package di

import org.koin.core.Koin

/** The started dependency container, as Koin's global context keeps it. */
object DependencyContext {
    var container: Koin? = null
}
