/*
 * Keeps a kind code that is fixed at construction and private to the class.
 */
package timing;

/** A clock; kind 0 is the wall clock. */
public class Clock {
    private final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }

}
