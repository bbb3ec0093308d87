/*
 * Holds only the kind code it was created with.
 */
package tasks;

/** Kind 20: the onboarding tabs' configuration, which leaves each tab as a plain dot. */
public final class DelayTask {
    public final int kind;

    public DelayTask(int kind) {
        this.kind = kind;
    }
}
