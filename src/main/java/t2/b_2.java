package t2;

/** A provider held for later use. */
public interface b_2 {
}
