/*
 * Each call returns a new Calendar set to the current instant.
 */
package time

import java.util.Calendar
import java.util.TimeZone

object UtcCalendar {
    // Today, in UTC
    @JvmStatic
    fun today(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
