/*
 * Holds a kind code, a callback and a target, all public and fixed at construction.
 */
package tasks;

/** Hands a task's result to a callback for a target; the kind tells how. */
public class ResultHandler {
    public final int kind;
    public final Object callback;
    public final Object target;

    public ResultHandler(int kind, Object callback, Object target) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }
}
