/*
 * An immutable component entry; writeTo puts its tag, then its UTC splice time, into a parcel,
 * once per component of a SpliceScheduleEvent.
 */
package app.splice;

import android.os.Parcel;

/** A component's splice time in a splice_schedule event. */
public final class SpliceScheduleComponent {
  public final int componentTag;
  public final long utcSpliceTime;

  public SpliceScheduleComponent(int componentTag, long utcSpliceTime) {
    this.componentTag = componentTag;
    this.utcSpliceTime = utcSpliceTime;
  }

  void writeTo(Parcel parcel) {
    parcel.writeInt(componentTag);
    parcel.writeLong(utcSpliceTime);
  }
}
