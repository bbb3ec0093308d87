package mediautil

import com.google.android.exoplayer2.video.ColorInfo

/** ISO/IEC 23091-2 colour codes to the library's constants; -1 where there is none. */
object ColorConversions {
    @JvmStatic
    fun transferFromIso(code: Int) = ColorInfo.isoTransferCharacteristicsToColorTransfer(code)

    @JvmStatic
    fun spaceFromIso(code: Int) = ColorInfo.isoColorPrimariesToColorSpace(code)
}
