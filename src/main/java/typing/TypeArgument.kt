package typing

enum class Variance { INVARIANT, IN, OUT }

/** A type argument: its variance and its type. */
class TypeArgument(val variance: Variance, val type: kotlin.jvm.internal.C_2)
