/*
 * Decodes one EBML variable-length integer per call into a reused eight-byte scratch buffer.
 */
package mkv;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

/** Reads EBML variable-length integers; lastLength is the byte length of the last one read. */
public class VarintReader {
    private final byte[] scratch = new byte[8];
    public int lastLength;

    /**
     * The value, C.RESULT_END_OF_INPUT at the input's end where that is allowed, or
     * C.RESULT_MAX_LENGTH_EXCEEDED when the length marker is missing or longer than allowed.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return C.RESULT_END_OF_INPUT;
        }
        int first = scratch[0] & 0xff;
        // The int has 24 leading zero bits before the byte, so 0x80 gives length 1, 0x40 gives 2
        // and 0x00 gives 9, which the next check rejects.
        int length = Integer.numberOfLeadingZeros(first) - 23;
        if (length > 8 || length > maximumAllowedLength) {
            return C.RESULT_MAX_LENGTH_EXCEEDED;
        }
        // Nothing is read for length 1; input ending inside the integer throws even when
        // allowEndOfInput is true.
        input.readFully(scratch, 1, length - 1);
        // 0x100 >> length is the marker bit: with it cleared, 0x40 0x05 decodes to 5; kept, it
        // decodes to 0x4005.
        long value = removeLengthMask ? first & ~(0x100 >> length) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xff);
        }
        lastLength = length;
        return value;
    }
}
