/*
 * A plain mutable holder of two ints, both zero until set.
 */
package report;

/** A set of reported properties. */
public class Snapshot {
    /** The expand width and height an MRAID creative reports. */
    public int width;
    public int height;
}
