package com.velvovik.adapters.exchange.rendering.models

import org.koin.core.Koin

// A Koin container, as the scope registry and the render state hold it
class c_2 {
    @JvmField val koin = Koin()
}
