/*
 * Parses JSON blocks through DivUtils with an env whose error handler only appends to a list, so
 * each test can count the logged field errors while the parse goes on. The container and grid
 * tests check both the fields given and the defaults a block takes when a field is missing or
 * invalid. The media-type tests check how parameters are split and what input is refused.
 */
package app.util2

import div.ContainerItem
import div.GridItem
import expression.ConstantExpression
import expression.Expression
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parsing.ParsingEnv
import parsing.ParsingException

@RunWith(RobolectricTestRunner::class)
class DivParsingTest {
    /**
     * Filled by env's handler. JUnit makes a new test instance for each test, so each test starts
     * with an empty list.
     */
    private val errors = ArrayList<Exception>()
    private val env = ParsingEnv { errors.add(it) }

    /**
     * Every field read here is expected to be a constant; any other Expression fails the cast with
     * ClassCastException.
     */
    private fun value(expression: Expression?) = (expression as ConstantExpression).peekValue()

    @Test
    fun containerGetsItsItemsAndTheDefaults() {
        val block = DivUtils.parseBlock(env, JSONObject(
            """{"orientation": "horizontal", "id": "top", "items": [{"type": "grid", "column_count": 2}, {"type": "container"}]}"""))

        assertEquals("horizontal", value(block.orientation))
        assertEquals("top", block.id)
        assertEquals(2, value((block.items!![0] as GridItem).value.columnCount))
        assertEquals(ContainerItem::class.java, block.items!![1]!!.javaClass)
        // From here on the JSON has no such fields, so each value is the block's default.
        assertEquals(1.0, value(block.alpha))
        assertEquals(true, value(block.clipToBounds))
        assertEquals("start", value(block.contentAlignmentHorizontal))
        assertEquals("top", value(block.contentAlignmentVertical))
        assertEquals("no_wrap", value(block.layoutMode))
        assertEquals("visible", value(block.visibility))
        assertEquals("match_parent", block.width.type)
        assertEquals("wrap_content", block.height.type)
        // An empty list shows that valid input logs nothing.
        assertEquals(emptyList<Exception>(), errors)
    }

    @Test
    fun badFieldsAreLoggedAndTheRestOfTheBlockParses() {
        val block = DivUtils.parseBlock(env, JSONObject(
            """{"alpha": 2, "aspect": {}, "orientation": "diagonal", "width": {"type": "fixed", "value": 40},
               "items": [{"type": "sphere"}, {"type": "container"}]}"""))

        // Four errors are logged: alpha 2 falls back to 1.0, the empty aspect to null, "diagonal"
        // to "vertical", and the unknown "sphere" item is dropped, leaving one item. The fixed
        // width of 40 parses without error.
        assertEquals(1.0, value(block.alpha))
        assertNull(block.aspect)
        assertEquals("vertical", value(block.orientation))
        assertEquals(40, block.width.value)
        assertEquals(1, block.items!!.size)
        assertEquals(4, errors.size)
    }

    @Test
    fun gridNeedsAValidColumnCount() {
        val grid = DivUtils.parseGridBlock(env, JSONObject("""{"column_count": 3, "alpha": 0.5}"""))
        assertEquals(3, value(grid.columnCount))
        assertEquals(0.5, value(grid.alpha))
        assertEquals("start", value(grid.contentAlignmentHorizontal))
        assertEquals("wrap_content", grid.height.type)

        // Unlike a block's bad fields, a missing or negative column_count is not logged and
        // defaulted but thrown.
        assertThrows(ParsingException::class.java) { DivUtils.parseGridBlock(env, JSONObject("{}")) }
        assertThrows(ParsingException::class.java) { DivUtils.parseGridBlock(env, JSONObject("""{"column_count": -1}""")) }
    }

    @Test
    fun mediaTypeKeepsItsParametersInTurn() {
        val type = DivUtils.parseMediaType("text/plain; charset=utf-8; name=\"a b\"; q='x'")
        // Parameters come back flat as name, value, name, value in the input's order, with double
        // or single quotes taken off and the space inside "a b" kept.
        assertArrayEquals(arrayOf("charset", "utf-8", "name", "a b", "q", "x"), type.parameters)
    }

    @Test
    fun malformedMediaTypesAreRefused() {
        assertThrows(IllegalArgumentException::class.java) { DivUtils.parseMediaType("text") }
        assertThrows(IllegalArgumentException::class.java) { DivUtils.parseMediaType("text/plain; charset") }
        // The OrNull form gives null for malformed input rather than throwing.
        assertNull(DivUtils.parseMediaTypeOrNull("text/plain;; =x"))
    }
}
