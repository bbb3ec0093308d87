package X7;

/** Describes a cached value's owner. */
public class g_2 {
}
