/*
 * A single-method factory for values of type T, so a lambda can stand in for it.
 */
package functions

fun interface Initializer<T> {
    fun create(): T
}
