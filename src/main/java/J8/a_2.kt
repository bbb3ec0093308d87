package J8

import com.velvovik.adapters.exchange.rendering.models.c_2

/** A scope of the container: its qualifier and the container that holds it. */
class a_2(val scopeQualifier: H8.a_2, val container: c_2)
