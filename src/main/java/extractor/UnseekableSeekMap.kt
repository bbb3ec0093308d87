package extractor

/** ExoPlayer's seek map of a stream that can't seek, under the name the code uses. */
typealias UnseekableSeekMap = com.google.android.exoplayer2.extractor.SeekMap.Unseekable
