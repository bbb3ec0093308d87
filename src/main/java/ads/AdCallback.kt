/*
 * Types shared by the ad layer: impression details handed to callbacks, callback methods with
 * empty defaults, and small records for error codes, config keys, consent settings and start
 * results.
 */
package ads

import com.velvovik.internal.impl.InitializationImpl

interface AdImpression {
    val adType: AdType
    val identifier: String
    val priceAccuracy: Int
    val network: String
    val creativeIdentifier: String?
    val cpm: Double
}

/**
 * Every method has an empty default, so an implementer overrides only the events it needs.
 */
interface AdCallback {
    fun onShown(ad: AdImpression) {}
    fun onShowFailed(message: String) {}
    fun onClicked() {}
    fun onComplete() {}
    fun onClosed() {}
}

abstract class AdContentCallback

class AdError(val code: Int)

/**
 * Its key is the manager id, so keyed collections find it by that id.
 */
class ConfigId(val managerId: String) : keys.KeyedItem {
    override fun key() = managerId
}

/**
 * Starts enabled, with testing off and no listener or options.
 */
class ConsentFlow {
    var enabled = true
    var listener: Any? = null
    var options: Any? = null
    var forceTesting = false
}

// message is null after a successful start, else the failure ("Connection failed", ...)
class InitializationResult(val message: String?, val manager: InitializationImpl)
