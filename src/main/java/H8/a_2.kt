package H8

import org.koin.core.qualifier.Qualifier

/** The root scope's qualifier. */
class a_2 : Qualifier {
    override val value = "_root_"
}
