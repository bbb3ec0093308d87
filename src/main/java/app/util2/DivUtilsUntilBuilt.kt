// TEMPORARY part of app/util2/DivUtils.kt (the members the mediation calls) so that the mediation
// start compiles before that file joins the build: delete this file when it does.
package app.util2

import android.util.Log
import app.db.MultiHandler
import com.velvovik.mediation.PlacementAdBase
import format.AdKind
import keys.KeyedItem

class DivUtils {
    companion object {
        @JvmStatic
        fun getTimeoutFor(kind: AdKind): Int = when (kind.code()) {
            0 -> 20000
            1 -> 350000
            3 -> 70000
            4 -> 120000
            else -> 50000
        }

        @JvmStatic
        fun getErrorMessage(code: Int): String = when (code) {
            2 -> "No internet connection detected"
            3 -> "No Fill"
            6 -> "Invalid configuration"
            2001 -> "The interval between Ad impressions has not yet passed"
            2002 -> "Ad already displayed"
            2003 -> "Application is paused"
            1001 -> "Ad are not ready"
            1002 -> "Manager is disabled"
            1004 -> "Reached cap for user"
            1005 -> "Not enough space to display ads"
            else -> "Internal error"
        }

        @JvmStatic
        fun getSortKeyPrefix(item: KeyedItem): String =
            if (item.key().isEmpty()) "" else item.key().length.toString() + Character.toLowerCase(item.key()[0])

        @JvmStatic
        fun logMessage(priority: Int, prefix: String, message: String) {
            Log.println(priority, "CAS.AI", prefix + message)
        }

        @JvmStatic
        fun disposeAdSafely(ad: PlacementAdBase) {
            try {
                ad.disposeAd()
            } catch (th: Throwable) {
                ad.manager?.let { Log.println(5, "CAS.AI", it.tag() + " [" + ad.network + "] Dispose error: " + th) }
            }
        }

        @JvmStatic
        fun runPendingEvents(handler: MultiHandler) {
            var current = handler.value as com.android.billingclient.api.d_2?
            handler.value = null
            while (current != null) {
                val next = current.d as com.android.billingclient.api.d_2?
                try {
                    (current.c as Runnable).run()
                } catch (th: Throwable) {
                    Log.e("CAS", "From event", th)
                }
                current = next
            }
        }

        @JvmStatic
        fun findClassOrNull(name: String): Class<*>? = try {
            Class.forName(name)
        } catch (th: Throwable) {
            null
        }
    }
}
