/*
 * Holds a media type's text and parameters, plus patterns to parse one.
 */
package http

import java.util.regex.Pattern

/** A media type such as text/plain; charset=utf-8, with its parameters' names and values in turn. */
class ContentType(val text: String, val parameters: Array<String?>) {
    override fun toString() = text

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")
        /**
         * The name is group 1 and the value is a token in group 2 or quoted text in group 3; the
         * name=value part is optional.
         */
        @JvmField val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
