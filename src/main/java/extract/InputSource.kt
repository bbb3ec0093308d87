package extract

/** The media being read, as the extractor library's input. */
typealias InputSource = com.google.android.exoplayer2.extractor.ExtractorInput
