/*
 * One immutable splice_schedule event, whose writeTo lays its fields into a parcel for
 * SpliceCommands.schedule, one event after another. The write order is fixed and the reader
 * depends on it: each field is read back at the position it was written, so adding, removing or
 * swapping a write misplaces every field after it. Booleans travel as single bytes, 1 or 0.
 */
package app.splice;

import android.os.Parcel;

import java.util.List;

/** One event of a splice_schedule command. */
public final class SpliceScheduleEvent {
  public final long spliceEventId;
  public final boolean spliceEventCancelIndicator;
  public final boolean outOfNetworkIndicator;
  public final boolean programSpliceFlag;
  /**
   * Written as a count followed by the components, so it must not be null.
   */
  public final List<SpliceScheduleComponent> componentSpliceList;
  public final long utcSpliceTime;
  public final boolean autoReturn;
  public final long breakDurationUs;
  public final int uniqueProgramId;
  public final int availNum;
  public final int availsExpected;

  public SpliceScheduleEvent(long spliceEventId, boolean spliceEventCancelIndicator,
      boolean outOfNetworkIndicator, boolean programSpliceFlag,
      List<SpliceScheduleComponent> componentSpliceList, long utcSpliceTime, boolean autoReturn,
      long breakDurationUs, int uniqueProgramId, int availNum, int availsExpected) {
    this.spliceEventId = spliceEventId;
    this.spliceEventCancelIndicator = spliceEventCancelIndicator;
    this.outOfNetworkIndicator = outOfNetworkIndicator;
    this.programSpliceFlag = programSpliceFlag;
    this.componentSpliceList = componentSpliceList;
    this.utcSpliceTime = utcSpliceTime;
    this.autoReturn = autoReturn;
    this.breakDurationUs = breakDurationUs;
    this.uniqueProgramId = uniqueProgramId;
    this.availNum = availNum;
    this.availsExpected = availsExpected;
  }

  void writeTo(Parcel parcel) {
    parcel.writeLong(spliceEventId);
    parcel.writeByte((byte) (spliceEventCancelIndicator ? 1 : 0));
    parcel.writeByte((byte) (outOfNetworkIndicator ? 1 : 0));
    parcel.writeByte((byte) (programSpliceFlag ? 1 : 0));
    // The count goes first so the reader knows how many tag and time pairs follow; an empty list
    // writes 0 and nothing more.
    parcel.writeInt(componentSpliceList.size());
    for (SpliceScheduleComponent component : componentSpliceList) {
      component.writeTo(parcel);
    }
    // Comes after the component list, so its position depends on how many components were written.
    parcel.writeLong(utcSpliceTime);
    parcel.writeByte((byte) (autoReturn ? 1 : 0));
    parcel.writeLong(breakDurationUs);
    parcel.writeInt(uniqueProgramId);
    parcel.writeInt(availNum);
    parcel.writeInt(availsExpected);
  }
}
