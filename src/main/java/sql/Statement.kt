/*
 * Declares a single-method callback, usable as a Kotlin lambda, that takes the statement context.
 */
package sql

/** One SQL statement of a batch. */
fun interface Statement {
    fun execute(context: StatementContext)
}
