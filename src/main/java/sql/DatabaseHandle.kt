/*
 * Closing the handle closes the wrapped database, so the handle works with use.
 */
package sql

import android.database.sqlite.SQLiteDatabase
import java.io.Closeable

/** An open database, closed once the work done through it ends. */
class DatabaseHandle(val database: SQLiteDatabase) : Closeable {
    override fun close() = database.close()
}
