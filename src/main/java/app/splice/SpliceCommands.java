/*
 * Each builder fills a fresh pooled Parcel field by field, then read rewinds it, lets the CREATOR
 * build the command and recycles the parcel. spliceTime is different: it reads splice_time()
 * straight from section data and moves its read position. Every write order must mirror what the
 * matching CREATOR reads; an extra, missing or swapped write shifts every later field.
 */
package app.splice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

/**
 * Makes ExoPlayer's splice commands from the decoded fields. Their constructors are private, so
 * each is made through its public Parcelable CREATOR from a parcel in the command's own layout.
 */
final class SpliceCommands {

  private SpliceCommands() {}

  /** splice_time(): a 33-bit PTS when time_specified_flag is set, adjusted; else unset. */
  static long spliceTime(long ptsAdjustment, ParsableByteArray sectionData) {
    // Consumes one byte when no time is given and five when it is.
    long firstByte = sectionData.readUnsignedByte();
    // The top bit is time_specified_flag; when it is clear, this byte is the whole splice_time.
    if ((firstByte & 0x80) == 0) {
      return C.TIME_UNSET;
    }
    // The byte's low bit becomes bit 32 above the next four bytes, giving a 33-bit PTS.
    long ptsTime = (firstByte & 0x01) << 32 | sectionData.readUnsignedInt();
    // Wraps at 2^33: 0x1FFFFFFF0 plus an adjustment of 0x20 gives 0x10.
    return (ptsTime + ptsAdjustment) & 0x1FFFFFFFFL;
  }

  static TimeSignalCommand timeSignal(long ptsTime, long playbackPositionUs) {
    Parcel parcel = Parcel.obtain();
    // Two longs, in the order the CREATOR reads them.
    parcel.writeLong(ptsTime);
    parcel.writeLong(playbackPositionUs);
    return read(parcel, TimeSignalCommand.CREATOR);
  }

  static PrivateCommand privateCommand(long identifier, byte[] commandBytes, long ptsAdjustment) {
    Parcel parcel = Parcel.obtain();
    // The adjustment is written before the identifier, unlike the argument order.
    parcel.writeLong(ptsAdjustment);
    parcel.writeLong(identifier);
    // Writes a length and then the bytes; a null array writes length -1.
    parcel.writeByteArray(commandBytes);
    return read(parcel, PrivateCommand.CREATOR);
  }

  static SpliceScheduleCommand schedule(List<SpliceScheduleEvent> events) {
    Parcel parcel = Parcel.obtain();
    // The event count comes first, then each event writes its own fields through writeTo.
    parcel.writeInt(events.size());
    for (SpliceScheduleEvent event : events) {
      event.writeTo(parcel);
    }
    return read(parcel, SpliceScheduleCommand.CREATOR);
  }

  static SpliceInsertCommand insert(long spliceEventId, boolean spliceEventCancelIndicator,
      boolean outOfNetworkIndicator, boolean programSpliceFlag, boolean spliceImmediateFlag,
      long programSplicePts, long programSplicePlaybackPositionUs,
      List<SpliceInsertComponent> componentSpliceList, boolean autoReturn, long breakDurationUs,
      int uniqueProgramId, int availNum, int availsExpected) {
    Parcel parcel = Parcel.obtain();
    parcel.writeLong(spliceEventId);
    // Each boolean travels as one byte, 1 or 0.
    parcel.writeByte((byte) (spliceEventCancelIndicator ? 1 : 0));
    parcel.writeByte((byte) (outOfNetworkIndicator ? 1 : 0));
    parcel.writeByte((byte) (programSpliceFlag ? 1 : 0));
    parcel.writeByte((byte) (spliceImmediateFlag ? 1 : 0));
    parcel.writeLong(programSplicePts);
    parcel.writeLong(programSplicePlaybackPositionUs);
    // The component count, then each component's tag, PTS and position.
    parcel.writeInt(componentSpliceList.size());
    for (SpliceInsertComponent component : componentSpliceList) {
      component.writeTo(parcel);
    }
    // The break fields follow the components, so their position depends on the component count.
    parcel.writeByte((byte) (autoReturn ? 1 : 0));
    parcel.writeLong(breakDurationUs);
    parcel.writeInt(uniqueProgramId);
    parcel.writeInt(availNum);
    parcel.writeInt(availsExpected);
    return read(parcel, SpliceInsertCommand.CREATOR);
  }

  private static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
    // Rewinds to the start; after the writes the position sits at the end, and the CREATOR would
    // read nothing.
    parcel.setDataPosition(0);
    try {
      return creator.createFromParcel(parcel);
    } finally {
      // Returned to the pool whether or not createFromParcel throws, so the parcel must not be
      // used afterwards.
      parcel.recycle();
    }
  }
}
