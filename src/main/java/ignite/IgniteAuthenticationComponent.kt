/*
 * Tracks a bound service; fields are volatile so writes on one thread show on others, and
 * readiness is only the bound flag.
 */
package ignite

import model.ServiceVersion

/** Holds the authentication service once bound, and the version it reports. */
class IgniteAuthenticationComponent(@JvmField val service: Service) {
    @Volatile
    @JvmField
    var serviceVersion: ServiceVersion? = null
    @Volatile
    @JvmField
    var bound = false

    fun isReady() = bound

    interface Service {
        fun version(): String
    }
}
