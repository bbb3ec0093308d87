package c7

import android.database.sqlite.SQLiteDatabase

/** Reads stored JSON from its database b. */
class b_2(@JvmField val b: SQLiteDatabase)
