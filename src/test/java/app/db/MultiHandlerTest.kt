/*
 * Exercises MultiHandler in several roles under Robolectric: an ordered list of entries, creating
 * and validating a database schema, running batches of statements, and applying expand sizes to ad
 * web views. TaggedHolder does the same for a banner. The statement test reuses one database file
 * across both runs, so its row counts add up from 0 to 2.
 */
package app.db

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.widget.k1_2
import com.android.billingclient.api.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.SQLiteErrorData
import sql.DatabaseHandle
import sql.Statement
import sqlite.SqlDatabase
import java.io.File
import com.velvovik.adapters.exchange.rendering.interstitial.AdBaseDialog
import com.velvovik.adapters.exchange.rendering.views.webview.MraidWebViews
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {

    /**
     * Walks the chain from handler.value, casting each node to d_2, collecting its c and following
     * its d until that is null.
     */
    private fun entries(handler: MultiHandler): List<Any?> {
        val out = ArrayList<Any?>()
        var node = handler.value as d_2?
        while (node != null) {
            out.add(node.c)
            node = node.d as d_2?
        }
        return out
    }

    @Test
    fun eventListHandsOverEntriesNewestFirstAndMovesAReaddedOneToTheHead() {
        val events = MultiHandler(22, false)
        assertEquals(null, events.value)
        events.addEntry("a")
        events.addEntry("b")
        events.addEntry("c")
        // Each new entry goes in front, so the list reads newest first.
        assertEquals(listOf("c", "b", "a"), entries(events))
        // Re-adding "a" moves it to the front without leaving a second copy.
        events.addEntry("a")
        assertEquals(listOf("a", "c", "b"), entries(events))
    }

    @Test
    fun createdSchemaPassesValidationAndCanBeCreatedAgain() {
        // SQLiteDatabase.create(null) makes a throwaway in-memory database.
        val db = SqlDatabase(SQLiteDatabase.create(null))
        MultiHandler.createSchema(db)
        // A second call on the same database must not throw.
        MultiHandler.createSchema(db)
        val result = MultiHandler.validateSchema(db)
        // The message is passed as the assertion's text, so a failure shows what differed.
        assertTrue(result.expectedFoundMsg, result.isValid)
    }

    @Test
    fun validationNamesTheFirstTableThatDiffers() {
        val db = SqlDatabase(SQLiteDatabase.create(null))
        MultiHandler.createSchema(db)
        // Dropping only an index is enough to fail WorkTag, so indexes count in the comparison.
        db.execSQL("DROP INDEX `index_WorkTag_work_spec_id`")
        val missingIndex = MultiHandler.validateSchema(db)
        assertFalse(missingIndex.isValid)
        assertTrue(missingIndex.expectedFoundMsg, missingIndex.expectedFoundMsg!!.startsWith("WorkTag("))

        // Preference is recreated with long_value as TEXT. The index is put back so WorkTag
        // matches again and Preference becomes the first difference.
        db.execSQL("DROP TABLE `Preference`")
        db.execSQL("CREATE TABLE `Preference` (`key` TEXT NOT NULL, `long_value` TEXT, PRIMARY KEY(`key`))")
        db.execSQL("CREATE INDEX `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
        val wrongType = MultiHandler.validateSchema(db)
        assertTrue(wrongType.expectedFoundMsg, wrongType.expectedFoundMsg!!.startsWith("Preference("))
    }

    @Test
    fun failedStatementEitherStopsTheBatchOrIsRecordedWhileTheRestCommit() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "statements.db")
        // The database is a file because each open() call makes a separate connection, and an
        // in-memory database would not be shared between them.
        val open = { SQLiteDatabase.openOrCreateDatabase(file, null) }
        open().use { it.execSQL("CREATE TABLE t (v INTEGER NOT NULL)") }
        // The runner gets a factory that opens a new DatabaseHandle on its own connection.
        val runner = MultiHandler { DatabaseHandle(open()) }
        val insert = Statement { it.handle.database.execSQL("INSERT INTO t VALUES (1)") }
        // Inserting NULL breaks the column's NOT NULL constraint, so this statement always fails.
        val failing = Statement { it.handle.database.execSQL("INSERT INTO t VALUES (NULL)") }
        val count = { open().use { db -> db.rawQuery("SELECT COUNT(*) FROM t", null).use { c -> c.moveToFirst(); c.getInt(0) } } }

        // With 0, the failure is the only error returned and no row remains, so the first insert
        // was undone along with it.
        val stopped = runner.executeStatements(0, insert, failing, insert).delegate as List<*>
        assertEquals(1, stopped.size)
        assertEquals(0, count())

        // With 1, the failing second of three statements is recorded with "(2 out 3)" while both
        // inserts commit, bringing the table to 2 rows.
        val recorded = runner.executeStatements(1, insert, failing, insert).delegate as List<*>
        assertEquals(1, recorded.size)
        assertTrue((recorded[0] as SQLiteErrorData).message.contains("(2 out 3)"))
        assertEquals(2, count())
    }

    @Test
    fun expandPropertiesTheCreativeReportsAreKept() {
        // Robolectric builds a real activity to serve as the web views' context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val expanded = WebViewBase(activity).apply { mraidInterface = MraidInterface() }
        val dialog = AdBaseDialog(activity).apply { webView = expanded }
        // MultiHandler built with the dialog and 18 is expected to copy the JSON's width and
        // height onto the dialog's web view and leave the dialog expanded.
        MultiHandler(dialog, 18).a("""{"width":320,"height":480}""")
        assertEquals(320, expanded.mraidInterface.g.width)
        assertEquals(480, expanded.mraidInterface.g.height)
        assertTrue(dialog.isExpanded)

        val banner = MraidWebViews().apply {
            l = k1_2(0)
            i_3 = WebViewBase(activity).apply { mraidInterface = MraidInterface() }
        }
        // TaggedHolder over the banner is expected to copy the sizes onto the banner's i_3 web
        // view in the same way.
        TaggedHolder(banner, 0).a("""{"width":300,"height":250}""")
        assertEquals(300, banner.i_3.mraidInterface.g.width)
        assertEquals(250, banner.i_3.mraidInterface.g.height)
    }
}
