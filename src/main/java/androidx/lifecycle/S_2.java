package androidx.lifecycle;

/** Lock under which a view model's coroutine scope is looked up or created. */
public final class S_2 {
    public static final Object d = new Object();
}
