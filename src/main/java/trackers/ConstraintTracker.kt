/*
 * Subclasses define currentState, a state value of type T.
 */
package trackers

/** Reads a system state that constraints depend on. */
abstract class ConstraintTracker<T> {
    abstract val currentState: T
}
