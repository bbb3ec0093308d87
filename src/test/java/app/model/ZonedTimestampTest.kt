/*
 * Checks that ZonedTimestamp compares instants rather than clock readings. Noon in a zone one hour
 * ahead of UTC equals 11:00 in UTC, hashes the same, and sorts before a moment one millisecond
 * later.
 */
package app.model

import java.util.SimpleTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class ZonedTimestampTest {
    @Test
    fun theSameInstantInTwoZonesIsEqualAndOrdered() {
        val hour = 3600000L
        val berlin = SimpleTimeZone(hour.toInt(), "Europe/Berlin")
        val localNoon = ZonedTimestamp(12 * hour, berlin)
        val utcEleven = ZonedTimestamp(11 * hour, ZonedTimestamp.UTC)

        assertEquals(utcEleven, localNoon)
        assertEquals(utcEleven.hashCode(), localNoon.hashCode())
        assertEquals(-1, utcEleven.compareTo(ZonedTimestamp(12 * hour + 1, berlin)))
    }
}
