package schema

import sqlite.SqlDatabase

/** A table's columns, foreign keys and indices, as expected or as read from a database. */
data class TableSchema(
    val name: String,
    val columns: Map<String, TableColumn>,
    val foreignKeys: Set<ForeignKeyInfo>,
    val indices: Set<IndexInfo>
) {
    companion object {
        /** Reads the table's definition; a missing table gives no columns, keys or indices. */
        @JvmStatic
        fun read(db: SqlDatabase, tableName: String): TableSchema {
            val columns = HashMap<String, TableColumn>()
            db.query("SELECT name, type, \"notnull\", dflt_value, pk FROM pragma_table_info(?)", tableName).use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    // pk is 0 for a column outside the primary key, and otherwise its 1-based
                    // place in the key. A nonzero notnull sets notNull, and every column read here
                    // gets createdFrom 2.
                    columns[name] = TableColumn(c.getInt(4), name, c.getString(1), c.getString(3), c.getInt(2) != 0, 2)
                }
            }
            val keyColumns = LinkedHashMap<Int, MutableList<Array<String>>>()
            db.query(
                "SELECT id, \"table\", \"from\", \"to\", on_delete, on_update FROM pragma_foreign_key_list(?) ORDER BY id, seq",
                tableName
            ).use { c ->
                while (c.moveToNext()) {
                    keyColumns.getOrPut(c.getInt(0)) { ArrayList() }
                        .add(arrayOf(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)))
                }
            }
            // A composite key comes as one row per column, all sharing an id. The first row gives
            // the referenced table and both actions, and the lists keep seq order, so rows (a, x)
            // and (b, y) give columnNames [a, b] and referenceColumnNames [x, y].
            val foreignKeys = keyColumns.values.mapTo(HashSet()) { rows ->
                ForeignKeyInfo(rows[0][0], rows[0][3], rows[0][4], rows.map { it[1] }, rows.map { it[2] })
            }
            val indices = HashSet<IndexInfo>()
            // Only indices made by CREATE INDEX; those SQLite makes for keys are left out.
            db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", tableName).use { c ->
                while (c.moveToNext()) {
                    val indexName = c.getString(0)
                    val indexColumns = ArrayList<String>()
                    // This nested query runs once per index while the outer cursor is still open.
                    db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", indexName).use { ic ->
                        while (ic.moveToNext()) indexColumns.add(ic.getString(0))
                    }
                    indices.add(IndexInfo(indexName, indexColumns, c.getInt(1) != 0))
                }
            }
            return TableSchema(tableName, columns, foreignKeys, indices)
        }
    }
}
