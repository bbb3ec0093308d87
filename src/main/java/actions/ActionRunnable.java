/*
 * A Runnable holding an owner and a kind number, both private and fixed at construction.
 */
package actions;

/** A deferred action on its owner; the kind tells which. */
public class ActionRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public ActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
