/*
 * Holds only state: values is null until set, and pending is never null.
 */
package components

import providers.ValueHolder

/** Collects values; holders given before collection starts wait in pending. */
class Collector<T> {
    @JvmField
    var values: MutableSet<T>? = null
    @JvmField
    val pending = HashSet<ValueHolder<T>>()
}
