package text

object Strings {
    @JvmStatic
    fun concat(first: String, second: Any?): String = first + second
}
