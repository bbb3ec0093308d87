/*
 * Checks that app.util.Utils.throwIfParamNull names the calling method and the parameter in its
 * NullPointerException. It also checks that the stack trace starts at the caller, not inside
 * Utils.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {
    @Test
    fun aNullParameterIsReportedWithTheMethodThatGotIt() {
        val error = try {
            Utils.throwIfParamNull(0, "value")
            null
        } catch (e: NullPointerException) {
            e
        }
        assertEquals(
            "Parameter specified as non-null is null: method app.util.UtilsTest.aNullParameterIsReportedWithTheMethodThatGotIt, parameter value",
            error!!.message
        )
        assertEquals(UtilsTest::class.java.name, error.stackTrace[0].className)
    }
}
