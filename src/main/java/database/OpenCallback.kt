package database

/** Told when a database is created, upgraded or opened. */
typealias OpenCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
