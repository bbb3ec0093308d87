package common

/** The value a continuation resumes with when it has nothing to return. */
object VoidResult {
    @JvmField
    val INSTANCE = Unit
}
