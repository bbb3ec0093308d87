/*
 * Opens the database through SQLiteOpenHelper with no cursor factory, at the version the caller
 * passes.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the events database at the given schema version. */
public class SchemaHelper extends SQLiteOpenHelper {
    public static int schemaVersion = 1;

    public SchemaHelper(Context context, String name, int version) {
        // SQLiteOpenHelper opens lazily: the database is created or upgraded on the first
        // getWritableDatabase or getReadableDatabase call, not in this constructor.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
