/*
 * Bundles several small, unrelated functions into one function object, where the constructor's
 * variant picks the body that invoke runs on its single argument. Depending on the variant, it
 * passes the value through, opens an iterator on a Sequence, tests for null, starts billing setup
 * from remote config, registers three Koin singletons into a module, or appends a unit suffix to
 * an Int.
 */
package app.setup

import android.content.res.AssetManager
import android.util.Log
import androidx.appcompat.app.a_2
import billing.BillingManager
import billingconnection.BillingConnectionListener
import com.android.billingclient.api.b_2
import com.android.billingclient.api.r_2
import config.RemoteConfig
import di.DeclaredModule
import di.ModuleDefinitions
import di.RootScope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import service.AppService
import strings.StringHelpers

class AppSetupAction(val variant: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> return p1
            1 -> {
                // The argument must be a Sequence, or the cast throws ClassCastException; the
                // casts in the other variants fail the same way on a wrong type.
                val sequence = p1 as Sequence<*>
                return sequence.iterator()
            }
            2 -> return p1 == null
            3 -> {
                val trial = RemoteConfig.getInstance().getString("sub_trial")
                val premium = RemoteConfig.getInstance().getString("sub_premium")
                // Billing is started only when both remote keys hold something other than
                // NOT_SUPPORTED; the argument is ignored and Unit is returned on both paths.
                if (trial != "NOT_SUPPORTED" && premium != "NOT_SUPPORTED") {
                    val manager: BillingManager = a_2.c
                    Log.d("MYTAG (Billing)", "Initialization of billing manager...")
                    (manager.billingClient as b_2).e(BillingConnectionListener(manager))
                } else {
                    // The key is written only while it has no value, so a value stored earlier is
                    // kept; the safe calls end the chain quietly if edit returns null.
                    if (r_2.a.getString("subscribed", null) == null) {
                        r_2.a.edit()?.putString("subscribed", "NOT_SUPPORTED")?.apply()
                    }
                }
                return Unit
            }
            4 -> {
                // Registers three singleton definitions.
                val module = p1 as DeclaredModule
                // All three definitions share the root qualifier and the singleton kind, and each
                // ModuleDefinitions index is the definition for one bound type.
                val kind = Kind.Singleton
                val rootQualifier = RootScope.qualifier
                module.add(SingleInstanceFactory(BeanDefinition(rootQualifier, AppService::class, definition = ModuleDefinitions(0), kind = kind)))
                module.add(SingleInstanceFactory(BeanDefinition(rootQualifier, AssetManager::class, definition = ModuleDefinitions(1), kind = kind)))
                module.add(SingleInstanceFactory(BeanDefinition(rootQualifier, String::class, definition = ModuleDefinitions(2), kind = kind)))
                return Unit
            }
            // Variants 5 and 6 give the same percent suffix, and any variant below 0 or above 7
            // falls to the milliseconds branch.
            5 -> return StringHelpers.withSuffix(p1 as Int, " %")
            6 -> return StringHelpers.withSuffix(p1 as Int, " %")
            7 -> return StringHelpers.withSuffix(p1 as Int, " sp")
            else -> return StringHelpers.withSuffix(p1 as Int, " ms")
        }
    }
}
