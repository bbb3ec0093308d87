/*
 * Checks small DivUtils helpers used around ad mediation: timeouts picked from an ad kind's code,
 * messages for error codes, log lines under a fixed tag, a run of pending events held by a
 * MultiHandler, disposal of a fullscreen ad that fails, and a sort-key prefix. Logs are read back
 * from Robolectric's ShadowLog as pairs of level and message.
 */
package app.util2

import android.util.Log
import app.db.MultiHandler
import ads.AdType
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.mediation.MediationManager
import com.velvovik.mediation.FullscreenAd
import com.velvovik.mediation.NetworkInfo
import format.AdKind
import keys.KeyedItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MediationHelpersTest {

    private fun casLogs() = ShadowLog.getLogsForTag("CAS.AI").map { it.type to it.msg }

    @Test
    fun timeoutIsChosenByTheKindsCode() {
        // Each code from 0 to 5 maps in turn to one timeout, so code 1 gives 350000 and both 2 and
        // 5 give 50000.
        val timeouts = (0..5).map { code -> DivUtils.getTimeoutFor(object : AdKind { override fun code() = code }) }
        assertEquals(listOf(20000, 350000, 50000, 70000, 120000, 50000), timeouts)
    }

    @Test
    fun errorMessagesByCode() {
        assertEquals("No internet connection detected", DivUtils.getErrorMessage(2))
        assertEquals("No Fill", DivUtils.getErrorMessage(3))
        assertEquals("Ad already displayed", DivUtils.getErrorMessage(2002))
        assertEquals("Reached cap for user", DivUtils.getErrorMessage(1004))
        assertEquals("Internal error", DivUtils.getErrorMessage(0))
    }

    @Test
    fun logMessageJoinsPrefixAndMessage() {
        // The prefix and message are joined with nothing between them, so the message carries its
        // own ": ".
        DivUtils.logMessage(Log.ERROR, "Interstitial", ": Activity to present ads are lost")
        assertEquals(listOf(Log.ERROR to "Interstitial: Activity to present ads are lost"), casLogs())
    }

    @Test
    fun pendingEventsRunOnceInChainOrderPastAFailure() {
        val lock = MultiHandler(22, false)
        val ran = ArrayList<String>()
        lock.addEntry(Runnable { ran.add("first") })
        lock.addEntry(Runnable { throw IllegalStateException("broken") })
        lock.addEntry(Runnable { ran.add("last") })

        DivUtils.runPendingEvents(lock)
        DivUtils.runPendingEvents(lock)

        // Entries run newest first, and the throwing one does not stop the one after it. The
        // second call finds nothing left, so each entry runs once.
        assertEquals(listOf("last", "first"), ran)
    }

    private class Ad : FullscreenAd("unit") {
        override fun disposeAd() = throw IllegalStateException("gone")
    }

    @Test
    fun disposeFailuresAreLoggedOnlyWithAManager() {
        val ad = Ad()
        ad.networkInfo = NetworkInfo("Bigo", "")
        // Without a manager the failure is swallowed and nothing is logged, as the single expected
        // log line shows.
        DivUtils.disposeAdSafely(ad)
        val manager = MediationManager(AdType.Interstitial, RemoteConfig(JSONObject()), FloatArray(0))
        ad.manager = manager
        DivUtils.disposeAdSafely(ad)
        // With a manager, the warning names the ad type, the network in brackets and the
        // exception's text.
        assertEquals(listOf(Log.WARN to "Interstitial [Bigo] Dispose error: java.lang.IllegalStateException: gone"), casLogs())
    }

    @Test
    fun sortKeyPrefixIsTheKeysLengthAndLowerFirstChar() {
        // "Banner" has six characters and the lowercase first letter b, giving "6b"; an empty key
        // gives an empty prefix.
        assertEquals("6b", DivUtils.getSortKeyPrefix(object : KeyedItem { override fun key() = "Banner" }))
        assertEquals("", DivUtils.getSortKeyPrefix(object : KeyedItem { override fun key() = "" }))
    }
}
