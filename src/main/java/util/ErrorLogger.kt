/*
 * Parses billing period strings into a SubscriptionPeriod. The string is P followed by optional
 * years, months, weeks and days, in that order. Also reports whether FPSCounterService's
 * serviceRunning value is exactly true.
 */
package util

import android.content.Context
import com.gardalio.headshot.services.FPSCounterService

import app.billing.ui.SubscriptionPeriod

object ErrorLogger {
    private val PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

    /** An ISO 8601 billing period such as P1W or P1Y6M; null when it is not one. */
    fun parsePeriod(period: String): SubscriptionPeriod? {
        val match = PERIOD.matchEntire(period) ?: return null
        // A group that did not match yields an empty string, and so does... rather, it becomes 0,
        // as does a number too big for Int. So "P" alone gives all zeros, and "P1Y6M" gives 1, 6,
        // 0, 0.
        val (years, months, weeks, days) = match.destructured
        return SubscriptionPeriod(
            years.toIntOrNull() ?: 0,
            months.toIntOrNull() ?: 0,
            weeks.toIntOrNull() ?: 0,
            days.toIntOrNull() ?: 0
        )
    }

    /** Whether the FPS counter service runs; it shares this process. */
    @JvmStatic
    fun isServiceRunning(context: Context): Boolean = FPSCounterService.serviceRunning.value == true
}
