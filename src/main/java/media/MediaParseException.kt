/*
 * Wraps the library's parser exception, always marking content malformed and of media data type;
 * malformed is the factory the Matroska extractor calls.
 */
package media

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException

/** A malformed media container, as the library's ParserException. */
class MediaParseException(message: String?, cause: Throwable?) :
    ParserException(message, cause, true, C.DATA_TYPE_MEDIA) {
    companion object {
        @JvmStatic
        fun malformed(message: String?, cause: Throwable?) = MediaParseException(message, cause)
    }
}
