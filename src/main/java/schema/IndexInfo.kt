/*
 * Describes an index: its name, its columns in key order, and whether it is unique.
 */
package schema

data class IndexInfo(val name: String, val columns: List<String>, val unique: Boolean)
