package J8

import com.velvovik.adapters.exchange.rendering.models.c_2
import org.koin.core.qualifier.Qualifier

/** A scope of the container: its qualifier and the container that holds it. */
class a_2(val scopeQualifier: Qualifier, val container: c_2)
