/*
 * Keeps an expression's observers as no-argument functions, duplicates included.
 */
package I5

/** Observers of one expression, in the order they were added. */
class ObserverList {
    @JvmField
    val observers = ArrayList<Function0<*>>()
}
