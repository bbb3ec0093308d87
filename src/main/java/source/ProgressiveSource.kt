/*
 * Carries a progressive source's preparation state, and subclasses supply finishPrepare. The
 * listener is told the duration, whether the source is seekable and whether it is live.
 */
package source

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.SeekMap

/** A progressive media source being prepared; the listener hears its duration and seekability. */
abstract class ProgressiveSource(@JvmField val listener: Listener) {
    @JvmField
    var icyHeaders: Any? = null
    @JvmField
    var seekMap: SeekMap? = null
    /**
     * Starts at C.TIME_UNSET, the library's marker for an unknown duration, and keeps it until a
     * duration is known.
     */
    @JvmField
    var durationUs = C.TIME_UNSET
    @JvmField
    var lengthKnown = false
    @JvmField
    var live = false
    @JvmField
    var dataType = 1
    @JvmField
    var prepared = false

    abstract fun finishPrepare()

    fun interface Listener {
        fun onSourceInfoChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}
