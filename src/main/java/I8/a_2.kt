package I8

import org.koin.core.qualifier.StringQualifier

/** c: the root scope's qualifier, as Koin names it. */
object a_2 {
    val c = StringQualifier("_root_")
}
