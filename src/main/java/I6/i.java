package I6;

/** A JSON value kind: the value it holds, and whether a value is of this kind. */
public interface i {
    Object k();

    boolean t(Object value);
}
