/*
 * Groups the div storage's parts with the callbacks that create and migrate its single table,
 * raw_json, which maps a text id to raw JSON text. A new database gets the table if it is absent.
 * An upgrade runs the migration registered under the (old, new) version pair, and a missing one
 * stops the upgrade with IllegalStateException.
 */
package storage

import android.database.sqlite.SQLiteDatabase
import app.core.BillingHandler
import app.db.MultiHandler
import com.velvovik.adapters.exchange.rendering.sdk.b_2

/** The div storage's parts: its database, its task handlers, its migrations and its reader. */
class StorageModule(val kind: Int) : report.Snapshot() {
    /**
     * Reading openHelper or reader before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openHelper: b_2
    var taskHandler: MultiHandler? = null
    var coreHandler: BillingHandler? = null
    var migrations: Map<Any?, Any?> = emptyMap()
    lateinit var reader: StorageReader
}

/** Makes the storage's table in a new database. */
class CreateCallback(val module: StorageModule) {
    fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS raw_json (raw_json_id TEXT PRIMARY KEY, raw_json_data TEXT NOT NULL)")
    }
}

/** Runs the migration registered for the versions (old, new). */
class UpgradeCallback(val module: StorageModule) {
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // If the registered value is not a VersionMigration, the cast fails with
        // ClassCastException.
        val migration = module.migrations[result.NamedColor(oldVersion, newVersion)] as VersionMigration?
            ?: throw IllegalStateException("No migration from $oldVersion to $newVersion")
        migration.migrate(db)
    }
}

/** Version 2 to 3: the table is made anew. */
class VersionMigration {
    fun migrate(db: SQLiteDatabase) {
        // Dropping the table discards every stored row. The table is then created without IF NOT
        // EXISTS, because it is known to be gone.
        db.execSQL("DROP TABLE IF EXISTS raw_json")
        db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT PRIMARY KEY, raw_json_data TEXT NOT NULL)")
    }
}

class StorageReader(val module: StorageModule)

class StorageRepository(val module: StorageModule)

/** The stored raw JSON of divs, with the recently used ones kept in cache. */
class StorageService(val cache: cache.CapacityCache, val repository: StorageRepository, val module: StorageModule)

/** Hands the storage's timings on to the reporter. */
class ReporterAdapter(val reporter: com.ironsource.adapters.yandex.a_2, val kind: Int)
