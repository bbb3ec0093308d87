/*
 * Defines a two-value pair and a failure wrapper. exceptionOf returns the exception only when its
 * argument is an Outcome, and null otherwise.
 */
package result

/** A pair of values. */
class NamedColor(val first: Any?, val second: Any?)

/** A failed result, holding its exception. */
class Outcome(val exception: Throwable) {
    companion object {
        @JvmStatic
        fun exceptionOf(outcome: Any?): Throwable? = (outcome as? Outcome)?.exception
    }
}
