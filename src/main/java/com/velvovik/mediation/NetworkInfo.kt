/*
 * name and adapterName both just return networkId, so they always agree.
 */
package com.velvovik.mediation

// The network of an ad unit, with the unit's settings text.
open class NetworkInfo(val networkId: String, val label: String) {
    val name: String
        get() = networkId

    fun adapterName(): String = networkId
}
