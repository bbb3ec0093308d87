/*
 * Checks billing rules under Robolectric. Period strings parse into separate units through
 * ErrorLogger.parsePeriod. A PurchaseOffer prints its per-week price with a dot even under a
 * German default locale. handlePurchases decides what a_2.k() returns from each list of purchases.
 * The last test works through the static fields r_2.a and a_2.c, which it assigns before any call.
 */
package app.billing.ui

import android.content.Context
import androidx.appcompat.app.a_2
import appsupport.SupportHelper
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.r_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.ErrorLogger
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun periodsParseIntoTheirOwnUnits() {
        val mixed = ErrorLogger.parsePeriod("P1Y6M")!!
        assertEquals(listOf(1, 6, 0, 0), listOf(mixed.years, mixed.months, mixed.weeks, mixed.days))
        assertEquals(2, ErrorLogger.parsePeriod("P2W")!!.weeks)
        assertEquals(3, ErrorLogger.parsePeriod("P3D")!!.days)
        // matchEntire needs the whole string to fit the pattern, so plain words give null.
        assertNull(ErrorLogger.parsePeriod("3 days"))
    }

    @Test
    fun perUnitPriceOfAMonthlyPlanIsWeeklyWithADotInAnyLocale() {
        // The default locale is process-wide, so it is saved here and restored in finally for the
        // tests that follow.
        val default = Locale.getDefault()
        // Under this locale, a default-formatted decimal would use a comma, which the expected
        // "USD 2.00" rules out.
        Locale.setDefault(Locale.GERMANY)
        try {
            val offer = PurchaseOffer(8.70)
            offer.source = app.resources
            offer.code = "USD"
            offer.period = SubscriptionPeriod(0, 1, 0, 0)
            assertEquals("USD 2.00", offer.getPricePerMonth())
            assertEquals("week", offer.getPeriodUnit())
            assertEquals("1 month", offer.getPeriodLabel())
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun onlyAPurchasedSubscriptionUnlocksAndOnlyWhileQueriesListIt() {
        r_2.a = app.getSharedPreferences("billing", Context.MODE_PRIVATE)
        a_2.c = SupportHelper(3)
        r_2.a.edit().putString("subscribed", "NOT_SUPPORTED").apply()
        assertTrue(a_2.k())
        val pending = Purchase("""{"productId":"premium_subscription","purchaseToken":"p","purchaseState":4}""", "")
        // A purchase whose purchaseState is 4 must neither be reported nor change k(). Only the
        // one with state 1 below does.
        assertFalse(a_2.c.handlePurchases(listOf(pending)))
        assertTrue(a_2.k())
        val paid = Purchase("""{"productId":"premium_subscription","purchaseToken":"t","purchaseState":1}""", "")
        assertTrue(a_2.c.handlePurchases(listOf(paid)))
        assertFalse(a_2.k())
        // A later query with no purchases must turn k() back to true, so the result follows the
        // latest list rather than sticking.
        a_2.c.handlePurchases(emptyList())
        assertTrue(a_2.k())
    }
}
