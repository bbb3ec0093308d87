/*
 * Wraps a fresh Koin Module so declarations can register their factories one at a time through
 * add.
 */
package di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** A Koin module as the module declarations fill it. */
@OptIn(KoinInternalApi::class)
class DeclaredModule {
    val module = Module()

    /**
     * Registers the factory under its primary type only, through Koin's internal indexing.
     */
    fun add(factory: InstanceFactory<*>) = module.indexPrimaryType(factory)
}
