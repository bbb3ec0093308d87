package c7

import android.database.sqlite.SQLiteDatabase

/** Reads stored JSON from its database. */
class RawJsonReader(@JvmField val database: SQLiteDatabase)
