package U7

/** A pending action; b() runs it. */
fun interface h_2 {
    fun b()
}
