package registry;

/** Where a histogram reporter's metrics go. */
public interface Registry {
}
