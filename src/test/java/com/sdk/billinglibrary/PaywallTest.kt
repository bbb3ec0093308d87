/*
 * Checks the paywall flow: a locked CustomSwitch that sends touches to BillingActivity, the
 * paywall's two plan options, its continue button, and the unlocking effect of a recorded
 * purchase. startBilling fills the static state the billing code reads before every test. That
 * state is fields of a_2 and r_2, a shared preferences file named billing, and remote-config
 * defaults that map sub_trial and sub_premium to product ids. openPaywall calls a_2.f0 with a
 * callback that sets closed, then builds BillingActivity from the intent started on the
 * application. lockedSwitch and tap put a locked switch on a plain screen and press its toggle
 * with a down and up pair.
 */
package com.sdk.billinglibrary

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2
import app.setup.AppSetupAction
import appsupport.SupportHelper
import com.android.billingclient.api.G
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.b_2
import com.android.billingclient.api.r_2
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.views.CustomSwitch
import config.RemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import remoteconfigcore.ConfigContainer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set only by the callback handed to a_2.f0, so the continue test can see that the callback
     * ran.
     */
    private var closed = false

    @Before
    fun startBilling() {
        // The billing part of the app's start
        a_2.b = app
        a_2.c = SupportHelper(3)
        r_2.a = app.getSharedPreferences("billing", Context.MODE_PRIVATE)
        // premium_subscription given here is the product id that the purchase in the last test
        // names.
        RemoteConfig.getInstance().defaultsCache.put(
            ConfigContainer(JSONObject(mapOf("sub_trial" to "trial_subscription", "sub_premium" to "premium_subscription")))
        )
    }

    private fun openPaywall(): BillingActivity {
        a_2.f0(app) { closed = true }
        // The intent is taken from the application's shadow, because a_2.f0 is given the
        // application rather than an activity.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
        // Runs work posted during setup before the test reads the paywall's views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** A locked switch on a screen, and a tap on its toggle. */
    private fun lockedSwitch(): Pair<AppCompatActivity, CustomSwitch> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val switch = CustomSwitch(activity, null)
        switch.billingLocked = true
        activity.setContentView(switch)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to switch
    }

    private fun tap(switch: CustomSwitch) {
        val toggle = switch.binding.toggle
        // The touch goes to the switch, so the toggle's centre is given in the switch's
        // coordinates, with the up event 50 ms after the down event.
        val x = toggle.left + toggle.width / 2f
        val y = toggle.top + toggle.height / 2f
        val time = SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun touchingALockedControlOpensThePaywallAndLeavesItUnchanged() {
        val (activity, switch) = lockedSwitch()
        tap(switch)
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The locked switch passes the touch to the paywall and leaves the toggle unchecked.
        assertFalse(switch.binding.toggle.isChecked)
    }

    private fun text(activity: BillingActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun selectingAPlanSwitchesItsDetails() {
        val paywall = openPaywall()
        // The primary plan's details are shown before any option is picked.
        assertEquals(View.VISIBLE, paywall.binding.primaryDetails.visibility)
        paywall.binding.secondaryOption.performClick()
        assertTrue(paywall.binding.secondaryOption.isSelected)
        assertFalse(paywall.binding.primaryOption.isSelected)
        assertEquals(View.GONE, paywall.binding.primaryDetails.visibility)
        assertEquals(View.VISIBLE, paywall.binding.secondaryDetails.visibility)
        assertFalse(paywall.isPrimarySelected)
    }

    @Test
    fun thePaywallShowsBothPlansFromTheBillingSetup() {
        // Runs the app's setup action before opening. The tests that read prices or press continue
        // do this, and the plan-switching test does not.
        AppSetupAction(3).invoke(null)
        val paywall = openPaywall()
        // The stand-in's store: a weekly plan after a 3-day trial, and a yearly plan
        assertEquals("USD 4.99", text(paywall, R.id.primary_price))
        assertEquals("1 week", text(paywall, R.id.primary_period))
        assertEquals("3 days free, then USD 21.71 / month", text(paywall, R.id.primary_details))
        assertEquals("USD 29.99", text(paywall, R.id.secondary_price))
        assertEquals("1 year", text(paywall, R.id.secondary_period))
        // The yearly 29.99 divided by 12 is 2.499, shown as 2.50 per month.
        assertEquals("0 days free, then USD 2.50 / month", text(paywall, R.id.secondary_details))
    }

    @Test
    fun continueEndsUnpaidAndTheLockStays() {
        AppSetupAction(3).invoke(null)
        val paywall = openPaywall()
        // Continue with the default primary plan: the purchase fails, a toast reports it, the
        // paywall finishes and the closing callback runs.
        paywall.binding.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.billing_purchase_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(paywall.isFinishing)
        assertTrue(closed)
        // a_2.k() must still return true after the failed purchase.
        assertTrue(a_2.k())
    }

    @Test
    fun aPurchaseRecordedByTheTestUnlocksTheControls() {
        val (activity, switch) = lockedSwitch()
        // A purchase in state 1 for the premium product id put into the defaults above.
        val purchase = Purchase("""{"productId":"premium_subscription","purchaseToken":"t","purchaseState":1}""", "")
        // What the Play service would hand back after a paid purchase
        ((a_2.c.billingClient as b_2).e.c as PurchasesUpdatedListener).onPurchasesUpdated(G.j, listOf(purchase))
        tap(switch)
        // After the listener received the purchase, the tap no longer starts the paywall and
        // reaches the toggle, which becomes checked.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(switch.binding.toggle.isChecked)
    }
}
