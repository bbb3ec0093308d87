package kotlin.jvm.internal;

/** A shared int cell, as a lambda's captured local. */
public final class v_2 {
    public int element;
}
