/*
 * Companion functions shared across the app: turn an ad network's failure message into a coded
 * LoadError, hold the Application and BillingManager, test a stored subscription flag, open
 * BillingActivity and read a system property. k() is true unless the stored "subscribed" string
 * equals "true" exactly, so a missing value counts as not subscribed. f0 overwrites a_5 on every
 * call, so only the latest callback is kept.
 */
package androidx.appcompat.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import billing.BillingManager
import com.android.billingclient.api.r_2
import com.sdk.billinglibrary.BillingActivity

/** Among others, the premium gate: the billing globals, the lock and the paywall's start. */
class a_2 {
    /** A load failure as the mediation reports it: b its code, c its message. */
    class LoadError(@JvmField val b: Any, @JvmField val c: Any?)

    companion object {
        /** A Mintegral failure message as an error: code 3 no fill, 2 timeout, 0 any other. */
        @JvmStatic
        fun a(message: String?): LoadError = when {
            message == null -> LoadError(0, null)
            // Checked before timeout, so a message holding both gets 3; "Request Timeout" gets 2,
            // since that match ignores case.
            message.contains("EXCEPTION_RETURN_EMPTY") -> LoadError(3, message)
            message.contains("timeout", true) -> LoadError(2, message)
            else -> LoadError(0, message)
        }

        /**
         * Both lateinit: reading either before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var b: Application
        lateinit var c: BillingManager

        /** Runs when the paywall closes. */
        var a_5: (() -> Unit)? = null

        /** True while no purchase is on record. */
        @JvmStatic
        fun k(): Boolean = r_2.a.getString("subscribed", null) != "true"

        /** Opens the paywall; the callback runs when it closes. */
        @JvmStatic
        fun f0(context: Context, callback: (() -> Unit)?) {
            // Set before the activity starts, replacing any earlier callback.
            a_5 = callback
            val intent = Intent(context, BillingActivity::class.java)
            // Starting an activity from a non-Activity context, such as the Application, requires
            // a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // A system property of the device ("" when unset or unreadable)
        @JvmStatic
        fun q0(key: String): String = try {
            // Reflection into the hidden SystemProperties.get(String); a missing class or method,
            // a failed call or a null result all land in the catch and yield an empty string.
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
        } catch (e: Throwable) {
            ""
        }
    }
}
