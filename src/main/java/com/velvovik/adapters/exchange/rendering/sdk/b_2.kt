/*
 * Serves two uses: printing a chain of holders that follows a head holder, and, through the second
 * constructor, holding an SQLiteOpenHelper that passes database creation and upgrades to the given
 * callbacks.
 */
package com.velvovik.adapters.exchange.rendering.sdk

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import helpers.ValueHolder
import storage.CreateCallback
import storage.UpgradeCallback

/** Builds "Name{value, value}": tail is the last holder of the chain that toString prints. */
class b_2(private val className: String, kind: Int) {
    /**
     * The head is a sentinel whose own value is never printed; toString starts from head.next.
     */
    private val head = ValueHolder(kind, 0.toChar())
    /**
     * tail starts at the head, so a chain with nothing added prints as Name{}.
     */
    @JvmField
    var tail: Any = head

    /** The div storage's database, version 3: a new one goes to create, an older one to upgrade. */
    var helper: SQLiteOpenHelper? = null

    constructor(context: Context, name: String, create: CreateCallback, upgrade: UpgradeCallback) : this(name, 0) {
        // The helper opens nothing by itself; SQLiteOpenHelper calls onCreate or onUpgrade on the
        // first getWritableDatabase or getReadableDatabase call.
        helper = object : SQLiteOpenHelper(context, name, null, 3) {
            override fun onCreate(db: SQLiteDatabase) = create.onCreate(db)

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = upgrade.onUpgrade(db, oldVersion, newVersion)
        }
    }

    override fun toString(): String {
        val builder = StringBuilder(className).append('{')
        var holder = head.next
        // The separator is empty for the first value and ", " after it, so the values 1 and 2
        // print as Name{1, 2}.
        var separator = ""
        while (holder != null) {
            builder.append(separator).append(holder.value)
            separator = ", "
            holder = holder.next
        }
        return builder.append('}').toString()
    }
}
