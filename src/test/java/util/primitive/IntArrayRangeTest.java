/*
 * Checks IntArrayRange as a List<Integer> view of data[from, to): it equals, hashes and prints
 * like an ordinary list, counts indexes from the range start, writes through to the array, and
 * rejects indexes past the range even where the array has them.
 */
package util.primitive;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class IntArrayRangeTest {

  @Test
  public void isAListViewOfItsRangeThatWritesThrough() {
    int[] data = {9, 1, 2, 3, 9};
    IntArrayRange range = new IntArrayRange(data, 1, 4);
    assertEquals(Arrays.asList(1, 2, 3), range);
    assertEquals(Arrays.asList(1, 2, 3).hashCode(), range.hashCode());
    assertEquals("[1, 2, 3]", range.toString());
    assertEquals(2, range.lastIndexOf(3));
    assertTrue(range.contains(2));

    // Range index 1 is data[2], so set returns the old 2 and stores 7 there.
    assertEquals(Integer.valueOf(2), range.set(1, 7));
    assertEquals(7, data[2]);
    List<Integer> sub = range.subList(1, 3);
    assertEquals(Arrays.asList(7, 3), sub);
    assertTrue(range.subList(2, 2).isEmpty());
  }

  @Test
  public void checksIndexesAgainstTheRange() {
    IntArrayRange range = new IntArrayRange(new int[] {1, 2, 3, 4}, 1, 3);
    assertThrows(IndexOutOfBoundsException.class, () -> range.get(2));
    assertThrows(IndexOutOfBoundsException.class, () -> range.set(-1, 0));
    assertThrows(IndexOutOfBoundsException.class, () -> range.subList(1, 3));
  }
}
