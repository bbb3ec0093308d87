package I5

/** Observers of one expression, in the order they were added. */
class C_2 {
    @JvmField
    val observers = ArrayList<Function0<*>>()
}
