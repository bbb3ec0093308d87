/*
 * Turns raw JSON values into allowed enum-like strings. Each converter keeps a value only when it
 * equals one of its names, and otherwise gives null.
 */
package div

/** Keeps a JSON string only when it is one of the given names. */
class AlignmentConverter(private vararg val names: String) : (Any?) -> Any? {
    /**
     * The match uses equality, so it is case-sensitive: center passes HORIZONTAL, while Center,
     * numbers and null give null.
     */
    override fun invoke(value: Any?): Any? = if (value in names) value else null

    companion object {
        /**
         * The plain alignments: baseline is vertical only, and start and end are horizontal only.
         */
        @JvmField val HORIZONTAL = AlignmentConverter("left", "center", "right", "start", "end")
        @JvmField val VERTICAL = AlignmentConverter("top", "center", "bottom", "baseline")
    }
}

object ContentAlignmentConverter {
    /**
     * Content alignment adds the three space-between, space-around and space-evenly distributions
     * to the plain names.
     */
    @JvmField val HORIZONTAL = AlignmentConverter("left", "center", "right", "start", "end", "space-between", "space-around", "space-evenly")
    @JvmField val VERTICAL = AlignmentConverter("top", "center", "bottom", "baseline", "space-between", "space-around", "space-evenly")
}

object ModeConverter {
    /**
     * These are the only names that the defaults in ContainerBlock use for layout mode and
     * orientation.
     */
    @JvmField val LAYOUT_MODE = AlignmentConverter("no_wrap", "wrap")
    @JvmField val ORIENTATION = AlignmentConverter("vertical", "horizontal", "overlap")
}

object VisibilityConverter {
    /**
     * Any other visibility string, such as hidden, gives null.
     */
    @JvmField val FROM_STRING = AlignmentConverter("visible", "invisible", "gone")
}
