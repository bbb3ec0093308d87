package extract

/** A track's encryption, as the extractor library's crypto data. */
typealias EncryptionData = com.google.android.exoplayer2.extractor.TrackOutput.CryptoData
