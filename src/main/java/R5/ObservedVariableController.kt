/*
 * Keeps, in added order, functions that each take a variable's name.
 */
package R5

/** A variable controller: observers are told each changed variable's name. */
class ObservedVariableController {
    @JvmField
    val observers = ArrayList<Function1<String, *>>()
}
