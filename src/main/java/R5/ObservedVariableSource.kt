/*
 * Keeps, in added order, functions each given a changed variable's name.
 */
package R5

/** A variable source: observers are told each changed variable's name. */
class ObservedVariableSource {
    @JvmField
    val observers = ArrayList<Function1<String, *>>()
}
