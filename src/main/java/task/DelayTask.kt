/*
 * A single-method check, so it can be written as a Kotlin lambda.
 */
package task

/** Checks a value read from JSON before it is kept. */
fun interface DelayTask {
    fun isValid(value: Any): Boolean
}
