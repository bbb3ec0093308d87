/*
 * A thin wrapper over SQLiteDatabase; query binds its string arguments, in order, to the ?
 * placeholders through rawQuery.
 */
package sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** An open SQLite database that runs SQL text and queries with bound arguments. */
class SqlDatabase(val database: SQLiteDatabase) {
    fun execSQL(sql: String) = database.execSQL(sql)

    fun query(sql: String, vararg args: String): Cursor = database.rawQuery(sql, args)
}
