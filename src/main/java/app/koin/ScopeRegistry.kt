/*
 * Builds the root scope at construction from the shared root qualifier and the given koin object,
 * and records that qualifier in scopes.
 */
package app.koin

import com.velvovik.adapters.exchange.rendering.models.c_2
import di.RootScope
import org.koin.core.qualifier.Qualifier
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(
    koin: c_2
) {

    /**
     * When construction ends, this set holds only rootDefinition.
     */
    val scopes = HashSet<Qualifier>()

    val rootScope: J8.a_2

    init {
        val map = ConcurrentHashMap<String, J8.a_2>()
        rootScope = J8.a_2(rootDefinition, koin)
        scopes.add(rootDefinition)
        map["_root_"] = rootScope
    }

    companion object {
        val rootDefinition = RootScope.qualifier
    }
}
