/*
 * A fun interface, so a Kotlin lambda returning the name can implement it.
 */
package x6

/** A variable of a layout's expressions, known by its name. */
fun interface NamedVariable {
    fun name(): String
}
