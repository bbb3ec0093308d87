/*
 * Declares a generic single-method supplier, usable as a Kotlin lambda, that returns a T.
 */
package providers

fun interface ValueHolder<T> {
    fun get(): T
}
