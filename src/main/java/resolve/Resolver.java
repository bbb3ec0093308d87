package resolve;

/** Settings a histogram reporter reads. */
public interface Resolver {
}
