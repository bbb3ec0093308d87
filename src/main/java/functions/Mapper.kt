package functions

/** A one-argument function: converters, transforms and builder actions. */
fun interface Mapper {
    fun invoke(value: Any?): Any?
}
