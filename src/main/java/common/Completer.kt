/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package common

/** Told once a deferred value is provided. */
fun interface Completer<T> {
    fun complete(value: T)
}
