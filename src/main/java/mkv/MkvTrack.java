/*
 * A mutable record filled element by element while a track entry is read; samples go to output,
 * and cryptoData goes with each sample's metadata.
 */
package mkv;

import com.google.android.exoplayer2.extractor.TrackOutput;

/** A Matroska track entry as it is read: its output and the values of its elements. */
public class MkvTrack {
    public TrackOutput output;
    public String codecId;
    /**
     * Unread fields keep Java defaults, 0, false or null, so an absent element looks like a zero
     * value.
     */
    public int number;
    public int type;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int channelCount;
    public int audioBitDepth;
    public int stereoMode;
    public int projectionType;
    public int colorRange;
    public int colorTransfer;
    public int colorSpace;
    public boolean hasColorInfo;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public boolean flagDefault;
    public boolean flagForced;
    public long codecDelayNs;
    public long seekPreRollNs;
    public byte[] codecPrivate;
    public byte[] projectionData;
    public byte[] sampleStrippedBytes;
    public byte[] dolbyVisionConfigBytes;
    public TrackOutput.CryptoData cryptoData;
}
