/*
 * Subclasses define isConstrained, and updateCallback turns its answer into a met flag for a
 * callback; currentValue and callback are mutable fields for callers to keep.
 */
package constraints

/** Tells its callback whether a constraint is met for the value its tracker reports. */
abstract class ConstraintController<T> {
    @JvmField
    var currentValue: T? = null
    @JvmField
    var callback: Callback? = null

    abstract fun isConstrained(value: T?): Boolean

    /**
     * Sends the negation to the callback passed in: isConstrained(v) true sends false. A null
     * callback does nothing.
     */
    fun updateCallback(callback: Callback?, value: T?) {
        callback?.onConstraintChanged(!isConstrained(value))
    }

    fun interface Callback {
        fun onConstraintChanged(met: Boolean)
    }
}
