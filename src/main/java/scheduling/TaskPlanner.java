/*
 * Keeps its four constructor arguments, in order, in one array.
 */
package scheduling;

/** Plans upload tasks from the event store. */
public class TaskPlanner {
    public final Object[] providers;

    public TaskPlanner(Object a, Object b, Object c, Object d) {
        providers = new Object[] {a, b, c, d};
    }
}
