package report;

/** A set of reported properties. */
public class Snapshot {
}
