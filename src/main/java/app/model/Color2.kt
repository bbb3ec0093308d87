/*
 * Wraps a packed ARGB int whose equality, hash and text all follow that int.
 */
package app.model

class Color2(
    val argb: Int,
) {
    override fun toString(): String =
        argb.toHexString2()

    override fun equals(other: Any?): Boolean =
        other is Color2 && argb == other.argb

    override fun hashCode(): Int =
        argb.hashCode()

    companion object {
        // For example, 0xFF0000 gives "ff0000", which is padded to "#00FF0000".
        fun Int.toHexString2(): String = "#" + Integer.toHexString(this).padStart(8, '0').uppercase()
    }
}
