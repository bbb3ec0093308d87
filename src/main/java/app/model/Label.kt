/*
 * Wraps a string so that labels compare, hash and print as their text.
 */
package app.model

class Label(
    val text: String,
) {
    override fun toString(): String =
        text

    override fun equals(other: Any?): Boolean =
        other is Label && text == other.text

    override fun hashCode(): Int =
        text.hashCode()
}
