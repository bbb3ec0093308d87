package H5

/** A layout's data tag, known by its id a. */
class a_2(@JvmField val a: String)
