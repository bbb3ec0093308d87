/*
 * Pairs an epoch-millisecond instant with a time zone. Printing shows epochMillis in UTC.
 * Equality, hashing and ordering instead use utcMillis, which is epochMillis minus the zone's raw
 * offset cut to whole minutes.
 */
package app.model

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

class ZonedTimestamp(
    val epochMillis: Long,
    val timeZone: TimeZone,
) : Comparable<ZonedTimestamp> {
    /**
     * Built on the first toString only and not synchronized, so it should be read from one thread.
     */
    private val calendar: Lazy<Calendar> = lazy(LazyThreadSafetyMode.NONE) {
        Calendar.getInstance(UTC).apply {
            timeInMillis = epochMillis
        }
    }

    //Cached
    private val utcMillis: Long = epochMillis - timeZone.rawOffset / 60000 * 60000L

    override fun toString(): String {
        val value = calendar.value

        val year = value.get(Calendar.YEAR).toString()
        // Calendar months count from zero, so January prints as "01".
        val month = (value.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = value.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        val hours = value.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
        val minutes = value.get(Calendar.MINUTE).toString().padStart(2, '0')
        val seconds = value.get(Calendar.SECOND).toString().padStart(2, '0')

        return "$year-$month-$day $hours:$minutes:$seconds"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZonedTimestamp) return false

        // Epoch 3,600,000 with a raw offset of +3,600,000 equals epoch 0 in UTC, while equal
        // epochMillis in different zones differ.
        return utcMillis == other.utcMillis
    }

    override fun hashCode(): Int {
        return utcMillis.hashCode()
    }

    override fun compareTo(other: ZonedTimestamp): Int =
        when {
            this.utcMillis < other.utcMillis -> -1
            this.utcMillis == other.utcMillis -> 0
            else -> 1
        }

    companion object {
        /**
         * A fixed zero offset with no daylight-saving rules.
         */
        val UTC = SimpleTimeZone(0, "UTC")
    }
}
