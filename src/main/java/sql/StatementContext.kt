/*
 * Closing the context does nothing, so the database handle stays open.
 */
package sql

import java.io.Closeable

/** What a batch's statements run against: the open database. */
class StatementContext(val handle: DatabaseHandle) : Closeable {
    override fun close() {}
}
