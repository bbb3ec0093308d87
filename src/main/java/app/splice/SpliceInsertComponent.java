/*
 * An immutable component entry that writes itself into a parcel as tag, PTS and playback position,
 * in that order. SpliceCommands.insert calls writeTo for each component after writing their count.
 */
package app.splice;

import android.os.Parcel;

/** A component's splice time in a splice_insert command. */
public final class SpliceInsertComponent {
  public final int componentTag;
  public final long componentSplicePts;
  public final long componentSplicePlaybackPositionUs;

  public SpliceInsertComponent(
      int componentTag, long componentSplicePts, long componentSplicePlaybackPositionUs) {
    this.componentTag = componentTag;
    this.componentSplicePts = componentSplicePts;
    this.componentSplicePlaybackPositionUs = componentSplicePlaybackPositionUs;
  }

  /**
   * The order must match what the reader expects for each component; a reordered write shifts
   * every later field.
   */
  void writeTo(Parcel parcel) {
    parcel.writeInt(componentTag);
    parcel.writeLong(componentSplicePts);
    parcel.writeLong(componentSplicePlaybackPositionUs);
  }
}
