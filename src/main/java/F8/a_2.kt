package F8

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** A Koin module as the module declarations fill it. */
@OptIn(KoinInternalApi::class)
class a_2 {
    val module = Module()

    fun a(factory: InstanceFactory<*>) = module.indexPrimaryType(factory)
}
