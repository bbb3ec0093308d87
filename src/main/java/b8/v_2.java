package b8;

/** A cached value's key. */
public class v_2 {
}
