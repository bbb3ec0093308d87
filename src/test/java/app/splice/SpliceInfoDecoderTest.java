/*
 * Builds splice_info_section bytes by hand, feeds them to the project's SpliceInfoDecoder and
 * checks the command returned for each command type. The section helper fixes every field except
 * the adjustment, type and body, so each case varies only what it asserts on. An unhandled command
 * type, and a section whose header bytes are altered, are expected to give an empty Metadata.
 */
package app.splice;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpliceInfoDecoderTest {

  /** A splice_info_section: the 14 header bytes, then the command body. */
  private static byte[] section(long ptsAdjustment, int type, int... body) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(0xFC);
    out.write(0x30);
    out.write(0x00);
    out.write(0x00);
    // Bit 32 of ptsAdjustment goes in the low bit of this byte. With 0x1_0000_0000 this byte
    // becomes 0xFF and the next four are zero.
    out.write((int) (0xFE | (ptsAdjustment >> 32)));
    for (int shift = 24; shift >= 0; shift -= 8) {
      // write keeps only the low 8 bits, so the shifted long needs no mask. These four bytes are
      // the low 32 bits, most significant first.
      out.write((int) (ptsAdjustment >> shift));
    }
    out.write(0xFF);
    out.write(0xFF);
    // The body length takes 12 bits: its top 4 bits go here and the rest in the next byte, so a
    // 20-byte body gives 0xF0 and then 0x14.
    out.write(0xF0 | (body.length >> 8));
    out.write(body.length);
    out.write(type);
    for (int b : body) {
      out.write(b);
    }
    return out.toByteArray();
  }

  /**
   * Hands the array to a fresh decoder as the input buffer's data.
   */
  private static Metadata decode(byte[] section) {
    MetadataInputBuffer input = new MetadataInputBuffer();
    input.data = ByteBuffer.wrap(section);
    return new SpliceInfoDecoder().decode(input);
  }

  @Test
  public void decodesEachCommandType() {
    // An empty body with type 0 is enough for a null command.
    assertTrue(decode(section(0, 0)).get(0) instanceof SpliceNullCommand);

    TimeSignalCommand signal =
        (TimeSignalCommand) decode(section(0x100000000L, 6, 0xFF, 0, 0, 0, 10)).get(0);
    // 0x1_0000_000A plus the 33-bit adjustment wraps to 10
    assertEquals(10, signal.ptsTime);

    SpliceInsertCommand insert = (SpliceInsertCommand) decode(section(0, 5,
        0x12, 0x34, 0x56, 0x78, 0x7F, 0xEF,
        0xFE, 0, 0, 0, 90,
        0x7E, 0, 0x29, 0x32, 0xE0,
        0x01, 0x02, 3, 4)).get(0);
    assertEquals(0x12345678L, insert.spliceEventId);
    assertTrue(insert.outOfNetworkIndicator);
    assertTrue(insert.programSpliceFlag);
    assertFalse(insert.spliceImmediateFlag);
    assertEquals(90, insert.programSplicePts);
    assertFalse(insert.autoReturn);
    // The asserted 30,000,000 is 0x2932E0, which is 2,700,000, times 1000 over 90. This is the
    // same conversion the schedule assertion below writes out.
    assertEquals(30_000_000L, insert.breakDurationUs);
    assertEquals(0x0102, insert.uniqueProgramId);
    assertEquals(3, insert.availNum);
    assertEquals(4, insert.availsExpected);

    SpliceScheduleCommand schedule = (SpliceScheduleCommand) decode(section(0, 4,
        1, 0, 0, 0, 7, 0x7F, 0xFF,
        0, 0, 0x01, 0x00,
        0xFF, 0, 0, 0, 90,
        0, 5, 1, 2)).get(0);
    SpliceScheduleCommand.Event event = schedule.events.get(0);
    assertEquals(7, event.spliceEventId);
    // The four bytes 0, 0, 0x01 and 0x00 make 256.
    assertEquals(256, event.utcSpliceTime);
    assertTrue(event.autoReturn);
    assertEquals(0x1_0000_005AL * 1000 / 90, event.breakDurationUs);
    assertEquals(5, event.uniqueProgramId);
    assertEquals(2, event.availsExpected);
  }

  @Test
  public void keepsAPrivateCommandThatFitsAndDropsOtherwise() {
    PrivateCommand command =
        (PrivateCommand) decode(section(0, 255, 0, 0, 0, 42, 1, 2)).get(0);
    assertEquals(42, command.identifier);
    assertArrayEquals(new byte[] {1, 2}, command.commandBytes);

    byte[] truncated = section(0, 255, 0, 0, 0, 42, 1, 2);
    truncated[12] = 0x00;
    truncated[13] = 0x40;
    assertEquals(0, decode(truncated).length());

    // For type 7, the test expects no entries rather than an error.
    assertEquals(0, decode(section(0, 7, 1, 2, 3)).length());
  }
}
