/*
 * One Koin definition class for several definitions, where kind chooses what invoke builds from
 * the scope.
 */
package di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import service.AppService

/** Factories of the app module's singletons: 0 AppService, 1 the AssetManager, 2 the package name. */
class ModuleDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Kinds other than 0 and 1 all return the package name. Kinds 1 and up resolve a Context,
     * which must already be declared in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> AppService()
        1 -> scope.get<Context>().assets
        else -> scope.get<Context>().packageName
    }
}
