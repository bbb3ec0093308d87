/*
 * Shared mutable state for reading one Matroska stream. Track elements need an open TrackEntry,
 * cue elements an open Cues, and timecode scaling a set timecodeScale; the assert methods and
 * scaleTimecodeToUs throw MediaParseException when that order breaks.
 */
package mkv;

import android.util.SparseArray;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import media.MediaParseException;

/** The state of a Matroska read that the element handlers share: tracks, the block and the cues. */
public class MkvExtractor {
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    /**
     * scratch gathers an element's bytes across calls, its limit counting the bytes already held.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray supplementalData = new ParsableByteArray();
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final VarintReader varintReader = new VarintReader();
    public MkvTrack currentTrack;
    public LongArray cueTimesUs;
    public LongArray cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;
    public long timecodeScale = C.TIME_UNSET;
    public long segmentContentPosition = C.POSITION_UNSET;
    public long clusterTimecodeUs = C.TIME_UNSET;
    public int seekEntryId;
    public long seekEntryPosition;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockSampleIndex;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long discardPadding;

    /** Reads into scratch until it holds requiredLength bytes. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        // A limit at or past the need means those bytes are held already, so nothing is read.
        if (scratch.limit() >= requiredLength) {
            return;
        }
        // Growth is at least doubling: capacity 4 needing 5 grows to 8.
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        // Only the missing tail is read; readFully throws if the input ends first.
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws MediaParseException {
        if (timecodeScale == C.TIME_UNSET) {
            throw MediaParseException.malformed("Can't scale timecode prior to timecodeScale being set.", null);
        }
        // Timecodes count timecodeScale nanoseconds, so dividing by 1000 gives microseconds: 500
        // with a scale of 1,000,000 gives 500,000.
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000);
    }

    public void assertInTrackEntry(int id) throws MediaParseException {
        // A null currentTrack means no TrackEntry is open, so the element is reported as malformed
        // by its id.
        if (currentTrack == null) {
            throw MediaParseException.malformed("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws MediaParseException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw MediaParseException.malformed("Element " + id + " must be in a Cues", null);
        }
    }

    /** Hands size bytes of the input to the track's output; the count written. */
    public int writeSampleData(ExtractorInput input, MkvTrack track, int size, boolean isBlockGroup)
            throws IOException {
        int written = 0;
        // sampleData may take fewer bytes than asked, so the remainder is passed again until size
        // bytes are written; allowEndOfInput false makes input ending early throw.
        while (written < size) {
            written += track.output.sampleData(input, size - written, false);
        }
        return written;
    }

    public void commitSampleToOutput(MkvTrack track, long timeUs, int flags, int size, int offset) {
        // Sent after the sample's bytes; offset counts bytes written after the sample's end, and
        // the track's crypto data goes along.
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }
}
