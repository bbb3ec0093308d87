package R5

/** A variable source: d are the observers told each changed variable's name. */
class a_2 {
    @JvmField
    val d = ArrayList<Function1<String, *>>()
}
