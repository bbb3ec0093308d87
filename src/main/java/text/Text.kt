package text

object CharSequences {
    /** Throws NoSuchElementException for an empty text. */
    @JvmStatic
    fun firstChar(text: CharSequence): Char = text.first()
}

object StringChecks {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
