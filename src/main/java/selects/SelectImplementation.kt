/*
 * Records the first clause that tries to select, under the instance's lock, and refuses every
 * later try.
 */
package selects

/** A select over several clauses: the first clause to try wins, later tries are refused. */
class SelectImplementation<R> {
    var selectedClause: Any? = null
        private set
    var selectedResult: Any? = null
        private set

    @Synchronized
    fun trySelect(clause: Any, result: Any?): Boolean {
        // A non-null clause marks the select as decided. The result may be null, so the clause is
        // what gets checked.
        if (selectedClause != null) return false
        selectedClause = clause
        selectedResult = result
        return true
    }
}
