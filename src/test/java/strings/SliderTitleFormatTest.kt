/*
 * Checks that StringHelpers.withSuffix appends the suffix directly after the number, so any space
 * must be part of the suffix.
 */
package strings

import org.junit.Assert.assertEquals
import org.junit.Test

class SliderTitleFormatTest {
    @Test
    fun valueIsFollowedByTheCallersSuffix() {
        assertEquals("50%", StringHelpers.withSuffix(50, "%"))
        assertEquals("14 sp", StringHelpers.withSuffix(14, " sp"))
        assertEquals("500 ms", StringHelpers.withSuffix(500, " ms"))
    }
}
