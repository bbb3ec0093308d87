/*
 * A single-method interface, so a Kotlin lambda can stand for it.
 */
package U7

/** A pending action; run() runs it. */
fun interface PendingAction {
    fun run()
}
