/*
 * Compares columns by exact name, primary-key position, type ignoring case, and NOT NULL. The hash
 * is built to stay consistent with that comparison.
 */
package schema

/**
 * A column as a table definition gives it. Two columns are equal when their name, primary-key
 * position, type and NOT NULL agree; the default value and where the definition came from are
 * only shown.
 */
class TableColumn(
    val primaryKeyPosition: Int,
    val name: String,
    val type: String,
    val defaultValue: String?,
    val notNull: Boolean,
    val createdFrom: Int
) {
    /**
     * Because type is compared ignoring case, "text" and "TEXT" match, while names must match
     * exactly.
     */
    override fun equals(other: Any?): Boolean =
        other is TableColumn && name == other.name && primaryKeyPosition == other.primaryKeyPosition &&
            type.equals(other.type, ignoreCase = true) && notNull == other.notNull

    /**
     * The type is upper-cased before hashing, so types equal under equals hash alike. Leaving
     * notNull out is allowed, since equal columns still get equal hashes.
     */
    override fun hashCode(): Int = (name.hashCode() * 31 + primaryKeyPosition) * 31 + type.uppercase().hashCode()

    override fun toString(): String =
        "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}
