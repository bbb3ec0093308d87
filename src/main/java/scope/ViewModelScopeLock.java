/*
 * One static final monitor object, shared by every caller that synchronizes on it.
 */
package scope;

/** Lock under which a view model's coroutine scope is looked up or created. */
public final class ViewModelScopeLock {
    public static final Object LOCK = new Object();
}
