package S2;

/** A sync event. */
public class SyncEvent {
}
