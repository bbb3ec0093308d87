package androidx.work

import org.junit.Assert.assertEquals
import org.junit.Test

class SliderTitleFormatTest {
    @Test
    fun valueIsFollowedByTheCallersSuffix() {
        assertEquals("50%", x_2.k(50, "%"))
        assertEquals("14 sp", x_2.k(14, " sp"))
        assertEquals("500 ms", x_2.k(500, " ms"))
    }
}
