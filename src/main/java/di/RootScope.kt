/*
 * Keeps a qualifier equal to Koin's root scope name, so code here can refer to the root scope.
 */
package di

import org.koin.core.qualifier.StringQualifier

/** The root scope's qualifier, as Koin names it (Koin keeps its own internal). */
object RootScope {
    val qualifier = StringQualifier("_root_")
}
