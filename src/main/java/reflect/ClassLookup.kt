/*
 * Loads a class by name with Class.forName, which also initialises it; any Throwable, including
 * one from an initialiser, becomes null.
 */
package reflect

object ClassLookup {
    /** The class by name, or null when the build does not include it. */
    @JvmStatic
    fun findClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: Throwable) {
        null
    }
}
