/*
 * A fun interface, so a Kotlin lambda can stand in for accept.
 */
package util

fun interface Consumer<T> {
    fun accept(value: T)
}
