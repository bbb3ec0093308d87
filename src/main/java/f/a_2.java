package f;

/** Gets an activity's result. */
public interface a_2 {
    void a(Object result);
}
