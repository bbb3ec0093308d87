/*
 * One untyped callback, so a plain value and a failure wrapper both pass through the same method.
 */
package coroutines

/** Where a coroutine's result goes: a value, or a result.Outcome for a failure. */
interface Completion {
    fun resumeWith(result: Any?)
}
