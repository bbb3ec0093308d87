/*
 * Fetches a DeviceHelper view model from whichever store owner the producer returns at call time.
 */
package initializer

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import device.DeviceHelper

/** Gives the device helper kept by the store owner that [ownerProducer] gives. */
class DeviceHelperInitializer(private val kind: Int, private val owner: Any, private val ownerProducer: () -> Any?) :
    () -> DeviceHelper {
    /**
     * A non-owner from the producer makes the cast throw; the provider returns the store's
     * existing instance or creates one.
     */
    override fun invoke(): DeviceHelper = ViewModelProvider(ownerProducer() as ViewModelStoreOwner)[DeviceHelper::class.java]
}
