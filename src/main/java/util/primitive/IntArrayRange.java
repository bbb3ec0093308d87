/*
 * Presents the slice data[start, end) of a shared int array as a List of Integer, boxing values on
 * read and unboxing them on write, without copying the array. size is end minus start, and every
 * index, search result and subList is shifted by start. subList returns a new view over the same
 * array, so a write through set shows in every view that covers that position.
 */
package util.primitive;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayRange extends AbstractList<Integer> implements RandomAccess, Serializable {
  public final int[] data;
  public final int start;
  public final int end;

  /**
   * Callers must pass 0 <= start <= end <= data.length; the values are stored as given, and an
   * out-of-range slice surfaces later as ArrayIndexOutOfBoundsException from the loops.
   */
  public IntArrayRange(int[] data, int start, int end) {
    this.data = data;
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean contains(Object o) {
    if (o instanceof Integer) {
      int i = (Integer) o;
      int index = -1;
      // Linear scan over the slice only, so a value present in data outside [start, end) is not
      // found. A null or non-Integer argument returns false.
      for (int j = start; j < end; j++) {
        if (data[j] == i) {
          index = j;
          break;
        }
      }
      return index != -1;
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof IntArrayRange)) {
      // Any other list falls back to AbstractList's element-wise comparison, so a plain List
      // holding the same Integers can compare equal.
      return super.equals(obj);
    }
    IntArrayRange other = (IntArrayRange) obj;
    int size = size();
    if (other.size() != size) {
      return false;
    }
    // Compares positions relative to each start, so ranges over different arrays or offsets are
    // equal when their values match; for example, [5, 9] at start 2 equals [5, 9] at start 0.
    for (int i = 0; i < size; i++) {
      if (data[start + i] != other.data[other.start + i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Integer get(int index) {
    Preconditions.checkElementIndex(index, size());
    return data[start + index];
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = start; i < end; i++) {
      // Uses the same 31-based recurrence as List.hashCode, with each int acting as its own
      // Integer hash, so the result matches any equal List; for example, [1, 2] gives
      // (31*1+1)*31+2 = 994.
      result = 31 * result + data[i];
    }
    return result;
  }

  @Override
  public int indexOf(Object target) {
    int index = -1;
    if (target instanceof Integer) {
      int i = (Integer) target;
      for (int j = start; j < end; j++) {
        if (data[j] == i) {
          index = j;
          break;
        }
      }
      if (index >= 0) {
        // Converts the array index back to a list index; with start 3 and the match at data[5],
        // the method returns 2.
        return index - start;
      }
    }
    return -1;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public int lastIndexOf(Object target) {
    int index = -1;
    if (target instanceof Integer) {
      int i = (Integer) target;
      // Scans from end - 1 downward, so the first match found is the last occurrence in the slice.
      for (int j = end - 1; j >= start; j--) {
        if (data[j] == i) {
          index = j;
          break;
        }
      }
      if (index >= 0) {
        return index - start;
      }
    }
    return -1;
  }

  @Override
  public Integer set(int index, Integer element) {
    Preconditions.checkElementIndex(index, size());
    int idx = start + index;
    int oldValue = data[idx];
    // Unboxing a null element throws NullPointerException after the bounds check but before the
    // array is written.
    int newValue = element;
    data[idx] = newValue;
    return oldValue;
  }

  @Override
  public int size() {
    return end - start;
  }

  @Override
  public List<Integer> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    // An empty sub-range returns the immutable Collections.emptyList instead of a view, while
    // non-empty ranges keep sharing data.
    return fromIndex == toIndex
        ? Collections.emptyList()
        : new IntArrayRange(data, start + fromIndex, start + toIndex);
  }

  @Override
  public String toString() {
    // The initial capacity assumes about five characters per element.
    StringBuilder sb = new StringBuilder(size() * 5);
    sb.append('[').append(data[start]);
    for (int i = start + 1; i < end; i++) {
      sb.append(", ").append(data[i]);
    }
    return sb.append(']').toString();
  }
}
