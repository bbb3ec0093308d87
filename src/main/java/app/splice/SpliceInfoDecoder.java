/*
 * Decodes an SCTE-35 splice_info_section held in a metadata buffer into a Metadata entry carrying
 * one splice command. It returns an empty Metadata when the command type is unknown or a private
 * command's length does not fit. decode first keeps or replaces the shared TimestampAdjuster, then
 * resets the byte and bit views over the same array: the bit view reads the packed header, and the
 * byte view, moved to offset 14, reads the command body. Command bodies are parsed by the two
 * static helpers or handed to SpliceCommands along with ptsAdjustment and the adjuster. The two
 * views and the adjuster are instance state that each call reuses and overwrites.
 */
package app.splice;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceInfoDecoder extends SimpleMetadataDecoder {

  /**
   * Values of the 8-bit splice_command_type read in decode; any other value falls to the default
   * branch and yields empty Metadata.
   */
  private static final int TYPE_SPLICE_NULL = 0;
  private static final int TYPE_SPLICE_SCHEDULE = 4;
  private static final int TYPE_SPLICE_INSERT = 5;
  private static final int TYPE_TIME_SIGNAL = 6;
  private static final int TYPE_PRIVATE_COMMAND = 255;
  private static final long TIME_UNSET = C.TIME_UNSET;

  /**
   * Both views wrap the same backing array and are reset by each decode; reads on one do not move
   * the other, which is why byteArray is positioned explicitly.
   */
  public final ParsableByteArray byteArray = new ParsableByteArray();
  public final ParsableBitArray bitArray = new ParsableBitArray();
  /**
   * Kept between calls and replaced in decode whenever the incoming subsampleOffsetUs differs from
   * its current offset; it starts null, so the first decode always creates one.
   */
  public TimestampAdjuster timestampAdjuster;

  public SpliceInfoDecoder() {
    super();
  }

  @Override
  protected final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // start a new adjuster when the buffer's offset no longer matches the current one
    boolean resetAdjuster = timestampAdjuster == null;
    // With an existing adjuster, only a change of subsample offset forces a new one; an equal
    // offset keeps its state.
    if (!resetAdjuster) {
      long adjusterOffset;
      // The offset is read while holding the adjuster's monitor.
      synchronized (timestampAdjuster) {
        adjusterOffset = timestampAdjuster.getTimestampOffsetUs();
      }
      resetAdjuster = inputBuffer.subsampleOffsetUs != adjusterOffset;
    }
    if (resetAdjuster) {
      // The adjuster is built with timeUs as its first sample timestamp, and its first
      // adjustSampleTimestamp call sets the offset to timeUs minus the argument, which is
      // subsampleOffsetUs. For example, timeUs 5,000,000 and subsampleOffsetUs 1,000,000 pass
      // 4,000,000 and leave an offset of 1,000,000, so the next buffer with the same subsample
      // offset keeps this adjuster.
      timestampAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
      timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
    }
    // The section is read from index 0 of the backing array up to the limit, so the buffer must be
    // array-backed and its position is not used.
    byte[] data = buffer.array();
    int size = buffer.limit();
    byteArray.reset(data, size);
    bitArray.reset(data, size);
    // table_id(8), section_syntax_indicator(1), private_indicator(1), reserved(2),
    // section_length(12), protocol_version(8), encrypted_packet(1), encryption_algorithm(6),
    // pts_adjustment(1), pts_adjustment(32)
    bitArray.skipBits(39);
    // The 33-bit pts_adjustment is read as 1 plus 32 bits because readBits returns an int, e.g. a
    // top bit of 1 and low bits of 0 give 4294967296.
    long ptsAdjustment = bitArray.readBits(1);
    ptsAdjustment = (ptsAdjustment << 32) | bitArray.readBits(32);
    // cw_index(8), tier(12)
    bitArray.skipBits(20);
    // After the 20 skipped bits, the 12-bit command length and 8-bit command type end at bit
    // 39+33+20+12+8 = 112, which is byte 14.
    int spliceCommandLength = bitArray.readBits(12);
    int spliceCommandType = bitArray.readBits(8);
    SpliceCommand command;
    // The byte view has not moved during the bit reads, so it is set to 14, the first byte of the
    // command body.
    byteArray.setPosition(14);
    switch (spliceCommandType) {
      case TYPE_SPLICE_NULL:
        command = new SpliceNullCommand();
        break;
      case TYPE_SPLICE_SCHEDULE:
        command = parseSpliceSchedule(byteArray);
        break;
      case TYPE_SPLICE_INSERT:
        command = parseSpliceInsert(byteArray, ptsAdjustment, timestampAdjuster);
        break;
      case TYPE_TIME_SIGNAL: {
        long ptsTime = SpliceCommands.spliceTime(ptsAdjustment, byteArray);
        // The raw PTS time is stored together with its value mapped through the adjuster.
        command = SpliceCommands.timeSignal(ptsTime, timestampAdjuster.adjustTsTimestamp(ptsTime));
        break;
      }
      case TYPE_PRIVATE_COMMAND: {
        long identifier = byteArray.readUnsignedInt();
        // splice_command_length counts the 4 identifier bytes, so they are subtracted. The check
        // rejects a negative remainder and any length past the section end: with size 30 and
        // command length 16, the 12 payload bytes exactly fit size - 18, while 17 would be
        // rejected.
        int length = spliceCommandLength - 4;
        // the command bytes follow the 14 header bytes and the 4 identifier bytes
        if (length < 0 || length > size - 18) {
          command = null;
          break;
        }
        byte[] commandBytes = new byte[length];
        byteArray.readBytes(commandBytes, 0, length);
        command = SpliceCommands.privateCommand(identifier, commandBytes, ptsAdjustment);
        break;
      }
      default:
        command = null;
        break;
    }
    // A null command from an unknown type or a rejected private command gives a Metadata with no
    // entries rather than null.
    return command == null ? new Metadata() : new Metadata(command);
  }

  /**
   * Reads splice_count events in field order from the current position. A cancelled event reads
   * only its id and flag byte and keeps the defaults set before the check, so its component list
   * is empty and its times are TIME_UNSET.
   */
  private static SpliceScheduleCommand parseSpliceSchedule(ParsableByteArray sectionData) {
    int spliceCount = sectionData.readUnsignedByte();
    ArrayList<SpliceScheduleEvent> events = new ArrayList<>(spliceCount);
    for (int i = 0; i < spliceCount; i++) {
      long spliceEventId = sectionData.readUnsignedInt();
      // Only the top bit of this byte is the cancel flag; the other bits are ignored.
      boolean spliceEventCancelIndicator =
          (sectionData.readUnsignedByte() & 0x80) != 0;
      boolean outOfNetworkIndicator = false;
      boolean programSpliceFlag = false;
      ArrayList<SpliceScheduleComponent> componentSplices = new ArrayList<>();
      long utcSpliceTime = TIME_UNSET;
      boolean autoReturn = false;
      long breakDuration = TIME_UNSET;
      int uniqueProgramId = 0;
      int availNum = 0;
      int availsExpected = 0;
      if (!spliceEventCancelIndicator) {
        int headerByte = sectionData.readUnsignedByte();
        outOfNetworkIndicator = (headerByte & 0x80) != 0;
        programSpliceFlag = (headerByte & 0x40) != 0;
        boolean durationFlag = (headerByte & 0x20) != 0;
        // A program-wide splice carries one 32-bit UTC time; otherwise a count-prefixed list of
        // component tag and UTC time pairs follows, so exactly one of the two is read.
        if (programSpliceFlag) {
          utcSpliceTime = sectionData.readUnsignedInt();
        }
        if (!programSpliceFlag) {
          int componentCount = sectionData.readUnsignedByte();
          componentSplices = new ArrayList<>(componentCount);
          for (int j = 0; j < componentCount; j++) {
            int componentTag = sectionData.readUnsignedByte();
            long componentUtcSpliceTime = sectionData.readUnsignedInt();
            componentSplices.add(
                new SpliceScheduleComponent(componentTag, componentUtcSpliceTime));
          }
        }
        if (durationFlag) {
          // The low bit of this byte is the top bit of a 33-bit duration in 90 kHz ticks, and the
          // high bit is auto_return. Multiplying by 1000 and dividing by 90 turns ticks into
          // microseconds, e.g. 2,700,000 ticks become 30,000,000.
          long durationField = sectionData.readUnsignedByte();
          autoReturn = ((durationField & 0x80L) != 0L);
          breakDuration =
              ((((durationField & 0x01L) << 32) | sectionData.readUnsignedInt()) * 1000L)
                  / 90L;
        }
        // These three trailing fields are read for every non-cancelled event, whatever the flags.
        uniqueProgramId = sectionData.readUnsignedShort();
        availNum = sectionData.readUnsignedByte();
        availsExpected = sectionData.readUnsignedByte();
      }
      events.add(
          new SpliceScheduleEvent(
              spliceEventId,
              spliceEventCancelIndicator,
              outOfNetworkIndicator,
              programSpliceFlag,
              componentSplices,
              utcSpliceTime,
              autoReturn,
              breakDuration,
              uniqueProgramId,
              availNum,
              availsExpected));
    }
    return SpliceCommands.schedule(events);
  }

  /**
   * Follows the same layout rules as the schedule parser, except that times are splice_time fields
   * taken through SpliceCommands.spliceTime with ptsAdjustment and each also mapped through the
   * adjuster, and the immediate flag suppresses every time field.
   */
  private static SpliceInsertCommand parseSpliceInsert(
      ParsableByteArray sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
    long spliceEventId = sectionData.readUnsignedInt();
    boolean spliceEventCancelIndicator =
        (sectionData.readUnsignedByte() & 0x80) != 0;
    boolean outOfNetworkIndicator = false;
    boolean programSpliceFlag = false;
    boolean spliceImmediateFlag = false;
    // Stays the immutable empty list for cancelled or program-wide splices; a new ArrayList
    // replaces it before anything is added.
    List<SpliceInsertComponent> componentSpliceList = Collections.emptyList();
    long breakDuration = TIME_UNSET;
    boolean autoReturn = false;
    int availsExpected = 0;
    long spliceTime = TIME_UNSET;
    int uniqueProgramId = 0;
    int availNum = 0;
    if (!spliceEventCancelIndicator) {
      int headerByte = sectionData.readUnsignedByte();
      outOfNetworkIndicator = (headerByte & 0x80) != 0;
      programSpliceFlag = (headerByte & 0x40) != 0;
      boolean durationFlag = (headerByte & 0x20) != 0;
      spliceImmediateFlag = (headerByte & 0x10) != 0;
      // A time is present only for a program-wide splice that is not immediate; otherwise nothing
      // is read here and the value stays TIME_UNSET.
      spliceTime =
          programSpliceFlag && !spliceImmediateFlag
              ? SpliceCommands.spliceTime(ptsAdjustment, sectionData)
              : TIME_UNSET;
      if (!programSpliceFlag) {
        int componentCount = sectionData.readUnsignedByte();
        componentSpliceList = new ArrayList<>(componentCount);
        for (int i = 0; i < componentCount; i++) {
          int componentTag = sectionData.readUnsignedByte();
          long componentSpliceTime = TIME_UNSET;
          // Immediate splices carry only the component tag, so the time stays TIME_UNSET and the
          // next read is the following tag.
          if (!spliceImmediateFlag) {
            componentSpliceTime =
                SpliceCommands.spliceTime(ptsAdjustment, sectionData);
          }
          componentSpliceList.add(
              new SpliceInsertComponent(
                  componentTag, componentSpliceTime,
                  timestampAdjuster.adjustTsTimestamp(componentSpliceTime)));
        }
      }
      if (durationFlag) {
        long durationField = sectionData.readUnsignedByte();
        autoReturn = ((durationField & 0x80L) != 0L);
        breakDuration =
            ((((durationField & 0x01L) << 32) | sectionData.readUnsignedInt()) * 1000L)
                / 90L;
      }
      uniqueProgramId = sectionData.readUnsignedShort();
      availNum = sectionData.readUnsignedByte();
      availsExpected = sectionData.readUnsignedByte();
    }
    // The adjuster passed in is the one decode kept or just created, so the mapped time follows
    // the current subsample offset.
    return SpliceCommands.insert(
        spliceEventId,
        spliceEventCancelIndicator,
        outOfNetworkIndicator,
        programSpliceFlag,
        spliceImmediateFlag,
        spliceTime,
        timestampAdjuster.adjustTsTimestamp(spliceTime),
        componentSpliceList,
        autoReturn,
        breakDuration,
        uniqueProgramId,
        availNum,
        availsExpected);
  }

}
