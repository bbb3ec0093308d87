/*
 * The calls a caller uses to drive and query loading by position.
 */
package media;

/** A loader that loads media in sequence ahead of the playback position. */
public interface SequencedLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
