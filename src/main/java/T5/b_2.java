package T5;

/** Gives typefaces. */
public interface b_2 {
}
