package extractor

/** ExoPlayer's seek map, under the name the code uses. */
typealias SeekMapImpl = com.google.android.exoplayer2.extractor.SeekMap
