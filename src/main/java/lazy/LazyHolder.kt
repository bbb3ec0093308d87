/*
 * Backed by Kotlin's synchronized lazy, so concurrent first reads share one initialization.
 */
package lazy

/** A value made by its initializer on first read. */
class LazyHolder<T>(initializer: () -> T) {
    val value: T by kotlin.lazy(initializer)
}
