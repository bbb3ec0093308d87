/*
 * Describes one foreign key as TableSchema reads it; the two column lists pair up by position.
 */
package schema

data class ForeignKeyInfo(
    val referenceTable: String,
    val onDelete: String,
    val onUpdate: String,
    val columnNames: List<String>,
    val referenceColumnNames: List<String>
)
