package R5

/** A variable controller: b are the observers told each changed variable's name. */
class b_2 {
    @JvmField
    val b = ArrayList<Function1<String, *>>()
}
