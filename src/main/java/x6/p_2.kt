package x6

/** A variable of a layout's expressions, known by its name. */
fun interface p_2 {
    fun a(): String
}
