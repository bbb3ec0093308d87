/*
 * Drives PurchaseDialog's countdown on Robolectric's main looper. The test first sets static state
 * on a_2 and r_2 and a remote-config default, then builds BillingActivity from the next intent the
 * application recorded as started. A TaskRunnable posted to the dialog's handler writes the time
 * left into a bare TextView, and the text is checked again after the looper clock moves one
 * second.
 */
package internal.tasks

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.a_2
import app.billing.ui.PurchaseDialog
import appsupport.SupportHelper
import com.android.billingclient.api.r_2
import com.sdk.billinglibrary.BillingActivity
import config.RemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfigcore.ConfigContainer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseCountdownTest {
    @Test
    fun eachTickShowsTheTimeLeftAndTicksAgainASecondLater() {
        val app: Application = RuntimeEnvironment.getApplication()
        a_2.b = app
        a_2.c = SupportHelper(3)
        r_2.a = app.getSharedPreferences("billing", Context.MODE_PRIVATE)
        // premium_subscription is one of the products the billing client stub's PRODUCTS list
        // offers.
        RemoteConfig.getInstance().defaultsCache.put(ConfigContainer(JSONObject(mapOf("sub_premium" to "premium_subscription"))))
        a_2.f0(app, null)
        val activity = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val dialog = PurchaseDialog(activity)
        // 90126 - 1 = 90125 s, which is 25 h 2 min 5 s and shows as 01:02:05.
        dialog.durationSeconds = 90126
        val timer = TextView(activity)

        dialog.handler.post(TaskRunnable(6, dialog, timer))
        // idle() runs only tasks already due, so the next tick, due a second later, waits for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle()
        // One second off before it is shown; hours wrap at a day.
        assertEquals("01:02:05", timer.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("01:02:04", timer.text.toString())
        assertEquals(90124, dialog.durationSeconds)
    }
}
